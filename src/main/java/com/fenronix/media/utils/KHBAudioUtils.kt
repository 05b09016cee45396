/*
 * Switches the voice-call audio route between speakerphone and earpiece through the system
 * AudioManager. Turning the speaker on raises the voice-call stream to its maximum, and turning it
 * off writes back a stored volume and resets the audio mode. One shared instance is exposed
 * through a synchronized lazy property.
 */
package com.fenronix.media.utils

import android.content.Context
import android.media.AudioManager

class KHBAudioUtils {
    /**
     * Overwritten with the current voice-call volume at the start of every setSpeekModle call.
     */
    private var currVolume = 0

    /***
     * !扬声器模式设置
     */
    @Suppress("DEPRECATION")
    fun setSpeekModle(context: Context,open:Boolean) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        //获取当前的音量
        currVolume =
            audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
        // Each branch acts only when the speaker state differs from the request, so repeating the
        // same request leaves route and volume alone.
        if (!audioManager.isSpeakerphoneOn && open) {
            //!设置免提模式
            audioManager.isSpeakerphoneOn = true
            //!将扬声器模式下的音量设置为最大
            audioManager.setStreamVolume(
                AudioManager.STREAM_VOICE_CALL,
                audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                0
            )
        } else if (audioManager.isSpeakerphoneOn && !open) {
            //!关闭免提，音量设为上面读取的当前音量
            audioManager.isSpeakerphoneOn = false
            audioManager.setStreamVolume(
                AudioManager.STREAM_VOICE_CALL,
                currVolume,
                0
            )
        }
        // Runs on every close request, even when the speaker was already off.
        if (!open) {
            //!恢复为普通模式
            audioManager.mode = AudioManager.MODE_NORMAL
        }
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KHBAudioUtils() }
    }
}
