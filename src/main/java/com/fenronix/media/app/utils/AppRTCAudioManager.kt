package com.fenronix.media.app.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager

/**
 * Audio routing during a conference: speaker phone, wired headset or earpiece. A plugged headset wins;
 * the listener hears of every change of the selected or available devices.
 */
class AppRTCAudioManager private constructor(private val context: Context) {

    enum class AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, NONE }

    interface AudioManagerEvents {
        fun onAudioDeviceChanged(selectedAudioDevice: AudioDevice?, availableAudioDevices: Set<AudioDevice>)
    }

    companion object {
        fun create(context: Context): AppRTCAudioManager = AppRTCAudioManager(context)
    }

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var events: AudioManagerEvents? = null
    private var selectedAudioDevice = AudioDevice.NONE
    private var availableDevices: Set<AudioDevice> = emptySet()
    private var savedIsSpeakerPhoneOn = false
    private var savedAudioMode = AudioManager.MODE_NORMAL
    private var started = false

    private val headsetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateAudioDeviceState(intent.getIntExtra("state", 0) == 1)
        }
    }

    fun start(audioManagerEvents: AudioManagerEvents?) {
        if (started) return
        started = true
        events = audioManagerEvents
        savedIsSpeakerPhoneOn = audioManager.isSpeakerphoneOn
        savedAudioMode = audioManager.mode
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        context.registerReceiver(headsetReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))
        @Suppress("DEPRECATION")
        updateAudioDeviceState(audioManager.isWiredHeadsetOn)
    }

    fun stop() {
        if (!started) return
        started = false
        context.unregisterReceiver(headsetReceiver)
        audioManager.isSpeakerphoneOn = savedIsSpeakerPhoneOn
        audioManager.mode = savedAudioMode
        events = null
    }

    fun getSelectedAudioDevice(): AudioDevice = selectedAudioDevice

    fun getSavedIsSpeakerPhoneOn(): Boolean = savedIsSpeakerPhoneOn

    fun setSpeakerphoneOn(on: Boolean) {
        audioManager.isSpeakerphoneOn = on
    }

    private fun updateAudioDeviceState(hasWiredHeadset: Boolean) {
        val devices = LinkedHashSet<AudioDevice>()
        if (hasWiredHeadset) devices.add(AudioDevice.WIRED_HEADSET)
        else if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) devices.add(AudioDevice.EARPIECE)
        devices.add(AudioDevice.SPEAKER_PHONE)
        val selected = if (hasWiredHeadset) AudioDevice.WIRED_HEADSET else AudioDevice.SPEAKER_PHONE
        setSpeakerphoneOn(selected == AudioDevice.SPEAKER_PHONE)
        if (selected != selectedAudioDevice || devices != availableDevices) {
            selectedAudioDevice = selected
            availableDevices = devices
            events?.onAudioDeviceChanged(selected, devices)
        }
    }
}
