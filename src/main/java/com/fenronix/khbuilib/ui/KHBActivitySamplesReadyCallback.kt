/*
 * Forwards each WebRTC microphone sample buffer into the activity's sound stream, but only while
 * the mic is open and SpeechManager is running. All other buffers are dropped.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.khbuilib.ui.wm.SpeechManager

import org.webrtc.audio.JavaAudioDeviceModule

internal class KHBActivitySamplesReadyCallback(private val activity: KHBActivity) : JavaAudioDeviceModule.SamplesReadyCallback {
    override fun onWebRtcAudioRecordSamplesReady(samples: JavaAudioDeviceModule.AudioSamples?) {
        if (activity.isOpenMic && SpeechManager.instance.isRunning) {
            // samples!! throws if a null buffer arrives while both conditions hold.
            activity.mSoundDataStream.putData(samples!!.data)
        }
    }
}
