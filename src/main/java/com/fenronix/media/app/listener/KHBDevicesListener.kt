package com.fenronix.media.app.listener

import com.fenronix.media.app.utils.AppRTCAudioManager

/**
 * Both arguments are nullable, so implementations must handle a null device and a null set.
 */
interface KHBDevicesListener {
    /**
     * 音频设备变化回调
     *
     * @param device  连接的设备
     * @param availableDevices 可用设备
     */
    fun onAudioDevicesChanged(
        device: AppRTCAudioManager.AudioDevice?, availableDevices: Set<AppRTCAudioManager.AudioDevice>?
    )
}
