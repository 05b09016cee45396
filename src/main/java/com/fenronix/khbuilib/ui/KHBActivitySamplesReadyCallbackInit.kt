/*
 * Factory that wraps the activity in a new samples-ready callback, which feeds the activity's
 * speech sound stream, on each call.
 */
package com.fenronix.khbuilib.ui

import org.webrtc.audio.JavaAudioDeviceModule

internal class KHBActivitySamplesReadyCallbackInit(private val activity: KHBActivity) : () -> JavaAudioDeviceModule.SamplesReadyCallback {
    override fun invoke(): JavaAudioDeviceModule.SamplesReadyCallback {
        return KHBActivitySamplesReadyCallback(activity)
    }
}
