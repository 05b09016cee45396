/*
 * Creates and keeps track of local WebRTC media: camera or screen video, and audio, built through
 * the factory held by CLVideoModule. getUserMedia builds the requested tracks, registers each in
 * the tracks map under a random UUID, and puts them into a new local MediaStream delivered through
 * an RxJava Observable. Later calls use that id to enable, disable, switch camera or stop a track.
 * Resolution and zoom changes go to the most recently created camera or screen capture controller.
 */
package com.fenronix.media.handlers.webRtc

import android.content.Context
import android.content.Intent

import com.fenronix.media.Logger
import com.fenronix.media.utils.VideoConfig

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

import java.util.UUID

import org.webrtc.AudioTrack
import org.webrtc.CLCamera1Enumerator
import org.webrtc.CLCamera2Enumerator
import org.webrtc.CLCameraOptInterface
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.MediaSource
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

@Suppress("NestedLambdaShadowedImplicitParameter", "NestedLambdaShadowedImplicitParameter")

class GetUserMediaImpl(module: CLVideoModule, private val context: Context) {

    private val logger = Logger(GetUserMediaImpl::class.java.simpleName)

    private val clVideoModule: CLVideoModule = module

    /**
     * Replaced on every createVideoTrack call, even when it yields no capturer, so
     * changeResolution and changeZoom act only on the latest camera controller and not on older
     * tracks.
     */
    private var videoCaptureController: VideoCaptureController? = null
    /**
     * Likewise replaced by each createScreenTrack call and read by changeScreenResolution.
     */
    private var screenVideoCaptureController: ScreenCaptureController? = null

    private val cameraEnumerator: CameraEnumerator

    init {

        // Chosen once per instance: Camera2 when the device supports it, otherwise Camera1. Both
        // video capture and enumerateDevices read this enumerator.
        cameraEnumerator = if (Camera2Enumerator.isSupported(context)) {
            logger.debug("Creating video capturer using Camera2 API.")
            CLCamera2Enumerator(context)
        } else {
            logger.debug("Creating video capturer using Camera1 API.")
            CLCamera1Enumerator(false)
        }

    }

    /**
     * Per-track record: camera tracks carry videoCaptureController, screen tracks carry
     * screenCaptureController, and audio tracks carry neither. removeTrack uses these to decide
     * what to stop and dispose.
     */
    private class TrackPrivate(
            val track: MediaStreamTrack,
            var mediaSource: MediaSource?,
            val videoCaptureController: VideoCaptureController?,
            val screenCaptureController: ScreenCaptureController? = null)

    /**
     * Keyed by the random UUID given to each track at creation; entries live until removeTrack,
     * and lookups with an unknown id find nothing and are ignored.
     */
    private val tracks = HashMap<String, TrackPrivate>()

    private fun createAudioTrack(constraints: HashMap<*, *>): AudioTrack? {
        /**
         * The "audio" entry must be a map of constraints, since the cast fails for any other
         * value. It is turned into WebRTC constraints before the source is built.
         */
        val audioConstraints = clVideoModule.parseMediaConstraints(constraints["audio"] as HashMap<*, *>)
        logger.debug("getUserMedia(audio): $audioConstraints")

        val trackId = UUID.randomUUID().toString()
        val factory = clVideoModule.mFactory
        val audioSource = factory?.createAudioSource(audioConstraints)
        val audioTrack = factory?.createAudioTrack(trackId, audioSource)

        /**
         * Registered so later calls can find the track by trackId; the non-null assertions throw
         * if the module has no factory.
         */
        tracks[trackId] = TrackPrivate(audioTrack!!, audioSource!!, null)

        return audioTrack
    }

    private fun createVideoTrack(constraints: HashMap<*, *>): VideoTrack? {

        val videoConstraintsMap = constraints["video"] as HashMap<*, *>
        logger.debug("getUserMedia(video): $videoConstraintsMap")
        // The controller is created and stored before the check below, so a failed attempt still
        // replaces the previous camera controller.
        videoCaptureController = VideoCaptureController(cameraEnumerator, videoConstraintsMap)
        if (videoCaptureController?.videoCapturer == null) {
            return null
        }

        val factory = clVideoModule.mFactory
        var videoSource: VideoSource? = null
        if (factory != null) {
            // false marks this source as a camera source rather than a screencast in WebRTC's
            // video source factory.
            videoSource = factory.createVideoSource(false)
        }
        val trackId = UUID.randomUUID().toString()
        val videoTrack = factory?.createVideoTrack(trackId, videoSource)
        videoTrack?.setEnabled(true)
        // Capture starts into the same source the track reads from, so frames flow from capturer
        // to source to track.
        videoCaptureController!!.startCapture(videoSource!!)

        tracks[trackId] = TrackPrivate(videoTrack!!, videoSource, videoCaptureController)

        return videoTrack
    }

    private fun createScreenTrack(mediaProjectionPermissionResultData: Intent?, constraints: HashMap<*, *>): VideoTrack? {
        val videoConstraintsMap = constraints["video"] as HashMap<*, *>
        logger.debug("createScreenTrack(video): $videoConstraintsMap")
        screenVideoCaptureController = ScreenCaptureController(mediaProjectionPermissionResultData, videoConstraintsMap)
        // A missing capturer makes this return null, leaving the stream without video.
        if (screenVideoCaptureController?.videoCapturer == null) return null

        val factory = clVideoModule.mFactory
        var videoSource: VideoSource? = null
        if (factory != null) {
            // true tells WebRTC this source carries screencast frames.
            videoSource = factory.createVideoSource(true)
        }
        val trackId = UUID.randomUUID().toString()
        val videoTrack: VideoTrack? = factory?.createVideoTrack(trackId, videoSource)
        videoTrack?.setEnabled(true)
        screenVideoCaptureController!!.startCapture(videoSource!!)

        // Stored with no camera controller, so mediaStreamTrackSetEnabled and switchCamera ignore
        // screen tracks, while removeTrack still stops and disposes the screen controller.
        tracks[trackId] = TrackPrivate(videoTrack!!, videoSource, null, screenVideoCaptureController)

        return videoTrack
    }

    /**
     * Acts only on the latest camera capturer and does nothing when no camera track has been
     * created.
     */
    fun changeResolution(videoConfig: VideoConfig) {
        val videoCapturer = videoCaptureController?.videoCapturer
        videoCapturer?.changeCaptureFormat(videoConfig.width, videoConfig.height, videoConfig.fps)
    }

    fun changeScreenResolution(videoConfig: VideoConfig) {
        val videoCapturer = screenVideoCaptureController?.videoCapturer
        videoCapturer?.changeCaptureFormat(videoConfig.width, videoConfig.height, videoConfig.fps)
    }

    /**
     * Only capturers implementing CLCameraOptInterface support zoom; any other capturer, or none,
     * makes the call a no-op.
     */
    fun changeZoom(zoom: Int) {
        val capturer = videoCaptureController?.videoCapturer
        when (capturer) {
            is CLCameraOptInterface -> capturer.changeZoom(zoom)
            else -> return
        }
    }

    /**
     * Camera entries use their enumerator index as deviceId, so two cameras give "0" and "1",
     * followed by one fixed "audio-1" entry; groupId is always empty.
     */
    fun enumerateDevices(): ArrayList<HashMap<String, String>> {

        val array = ArrayList<HashMap<String, String>>()
        val devices = cameraEnumerator.deviceNames
        for (i in devices.indices) {
            val videoDevice = HashMap<String, String>()
            videoDevice["deviceId"] = "" + i
            videoDevice["groupId"] = ""
            videoDevice["label"] = devices[i]
            videoDevice["kind"] = "videoinput"
            array.add(videoDevice)
        }

        val audioDevice = HashMap<String, String>()
        audioDevice["deviceId"] = "audio-1"
        audioDevice["groupId"] = ""
        audioDevice["label"] = "Audio"
        audioDevice["kind"] = "audioinput"
        array.add(audioDevice)

        return array
    }

    fun getTrack(id: String): MediaStreamTrack? {
        val private = tracks[id]
        return if (private == null) null else private.track
    }

    /**
     * Audio is built before video, and the stream gets only the tracks that were actually created.
     * An absent constraint key skips that kind entirely. Without a factory the stream stays null.
     */
    private fun getUserMedia(isScreen: Boolean, screenIntent: Intent?, constraints: HashMap<*, *>, successCallback: Callback,  errorCallback: Callback) {

        var audioTrack: AudioTrack? = null
        var videoTrack: VideoTrack? = null

        if (constraints.containsKey("audio")) {
            audioTrack = createAudioTrack(constraints)
        }

        if (constraints.containsKey("video")) {
            videoTrack = if (isScreen) createScreenTrack(screenIntent, constraints) else createVideoTrack(constraints)
        }

        val id = UUID.randomUUID().toString()
        var stream: MediaStream? = null
        val factory = clVideoModule.mFactory
        if (factory != null) {
           stream = factory.createLocalMediaStream(id)
        }
        if (audioTrack != null && stream != null) {
            stream.addTrack(audioTrack)
        }

        if (videoTrack != null && stream != null) {
            stream.addTrack(videoTrack)
        }

        logger.debug("MediaStream id: $id")

        successCallback.invoke(stream)

    }

    /**
     * Observable.create defers the work: nothing is captured until subscription, and each new
     * subscriber runs getUserMedia again, creating a fresh stream and fresh tracks.
     */
    fun getUserMedia(isScreen: Boolean, screenIntent: Intent?, constraints: HashMap<*, *>): Observable<MediaStream> {

        return Observable.create(ObservableOnSubscribe<MediaStream> { subscriber ->
                getUserMedia(isScreen, screenIntent, constraints, Callback { os -> subscriber.onNext((os[0] as MediaStream)) },
                        Callback { os -> subscriber.onError(Throwable(os[0] as String)) })
        })

    }

    /**
     * Acts only on camera tracks, so audio, screen or unknown ids return early. Disabling also
     * stops the camera, and enabling restarts capture into the stored source.
     */
    fun mediaStreamTrackSetEnabled(trackId: String, enabled: Boolean) {

        val track = tracks[trackId]
        if (track?.videoCaptureController == null) {
            return
        }
        if (enabled) {
            track.track.setEnabled(true)
            if (track.mediaSource != null) {
                track.videoCaptureController.startCapture(track.mediaSource as VideoSource)
            }
        } else {
            track.track.setEnabled(false)
            track.videoCaptureController.stopCapture()
        }
    }

    /**
     * Disables the track first; removeTrack then stops capture and releases the controller and
     * source.
     */
    fun mediaStreamTrackStop(id: String) {
        val track = getTrack(id)
        if (track == null) {
            logger.debug("mediaStreamTrackStop() No local MediaStreamTrack with id $id")
            return
        }
        track.setEnabled(false)
        removeTrack(id)
    }

    /**
     * Order matters here: capture is stopped before its controller is disposed, and the source is
     * disposed last and cleared so the record no longer holds it.
     */
    private fun removeTrack(id: String) {
        val track = tracks.remove(id)
        if (track != null) {
            logger.debug("removeTrack = $id")
            if (track.videoCaptureController != null) {
                if (!track.videoCaptureController.stopCapture()) {
                    track.videoCaptureController.stopCapture()
                }
                track.videoCaptureController.dispose()
            }
            else if (track.screenCaptureController != null){
                if (!track.screenCaptureController.stopCapture()) {
                    track.screenCaptureController.stopCapture()
                }
                track.screenCaptureController.dispose()
            }
            if (track.track.enabled()) {
                track.track.setEnabled(false)
            }
            if (track.mediaSource != null) {
                track.mediaSource!!.dispose()
            }
            track.mediaSource = null
        }
    }

    /**
     * Unlike mediaStreamTrackSetEnabled, this toggles any registered track, including audio and
     * screen tracks, but only camera tracks also start or stop capture.
     */
    fun mediaStreamTrackEnabled(trackId: String, enabled: Boolean) {

        val track = tracks[trackId]
        if (track != null) {
            if (enabled) {
                track.track.setEnabled(true)
                if (track.videoCaptureController != null && track.mediaSource != null) {
                    track.videoCaptureController.startCapture(track.mediaSource as VideoSource)
                }
            } else {
                track.track.setEnabled(false)
                if (track.videoCaptureController != null) {
                    track.videoCaptureController.stopCapture()
                }
            }
        }
    }

    /**
     * Only camera tracks can switch. The switch happens inside the controller, so the track id and
     * its record stay the same.
     */
    fun switchCamera(trackId: String) {
        val track = tracks[trackId]
        if (track?.videoCaptureController == null) {
            return
        }
        track.videoCaptureController.switchCamera()
    }
}
