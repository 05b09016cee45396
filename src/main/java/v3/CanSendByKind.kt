package v3

/**
 * Whether the room can send audio and video.
 */
class CanSendByKind(private var audio: Boolean = false, private var video: Boolean = false) {
    fun getAudio(): Boolean = audio

    fun getVideo(): Boolean = video
}
