/*
 * Holds one lazily created, process-wide library object and companion flags for encodings, camera
 * choice, echo cancellation and video rotation. Each init overload stores the context, reloads the
 * saved rotation flag and creates the video module instance. Call init before getAppContext, or it
 * throws.
 */
package com.fenronix.media.handlers

import android.content.Context
import com.fenronix.media.handlers.webRtc.CLVideoModule

class KHBLib private constructor() {

    /**
     * Set only by init; getAppContext throws NullPointerException while it is still null.
     */
    private var context: Context? = null

    companion object {

        @JvmStatic
        fun getInstance(): KHBLib = instance

        @get:JvmName("instanceValue")
        val instance: KHBLib by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { KHBLib()}

        /**
         * 是否向服务端告知除了H264和VP8外其他编码支持
         */
        var setEncodings = false
        /**
         * 是否使用USB摄像头
         */
        var useUsbCamera = false

        var useGlxssCamera = false
        /**
         * 是否禁用回音消除
         */
        var disableAEC = false

        var videoRotation = false
    }

    fun init(context: Context) {
        this.context = context
        // Reads "video_rotation" from the private "khb_lib" preferences, defaulting to false, and
        // overwrites any value set earlier.
        videoRotation = context.getSharedPreferences("khb_lib", Context.MODE_PRIVATE).getBoolean("video_rotation", false)
        CLVideoModule.getInstance(context)
    }

    /**
     * Unlike the one-argument overload, this overwrites setEncodings and useUsbCamera and passes
     * priorityHardwareEncoder on to the video module.
     */
    fun init(context: Context, priorityHardwareEncoder: Boolean, setEncodings: Boolean, usbCamera: Boolean) {
        this.context = context
        KHBLib.setEncodings = setEncodings
        KHBLib.useUsbCamera = usbCamera
        videoRotation = context.getSharedPreferences("khb_lib", Context.MODE_PRIVATE).getBoolean("video_rotation", false)
        CLVideoModule.getInstance(context, priorityHardwareEncoder)
    }

    fun getAppContext() : Context {
        context?.let {
            return it
        }?: run {
            throw NullPointerException()
        }
    }



}
