/*
 * A process-wide singleton through which a host app drives the conference UI. An init overload
 * must run first. startConf then needs config and launches KHBActivity, while startMeetConf opens
 * MeetingSetActivity without config. Audio recording goes through the module-internal app object,
 * and release clears all of this state.
 */
package com.fenronix.khbuilib.engine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.fenronix.khbuilib.app.Appv32
import com.fenronix.khbuilib.ui.KHBActivity
import com.fenronix.khbuilib.ui.MeetingSetActivity
import com.fenronix.khbuilib.ui.bean.ConfFunction
import com.fenronix.media.app.listener.KHBAudioRecordCallback
import com.fenronix.media.handlers.KHBLib
import com.fenronix.media.handlers.webRtc.AudioFileExtension

class KHBEngine private constructor() {
    companion object {
        /**
         * Both accessors return the same lazily created instance, and SYNCHRONIZED ensures that
         * concurrent first calls build only one.
         */
        @JvmStatic fun getInstance(): KHBEngine = instance
        /**
         * Renames the Java getter so it does not clash with the JVM signature of getInstance().
         */
        @get:JvmName("instanceValue")
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { KHBEngine() }
    }

    var config: KHBConfConfig? = null
    var isWeChat: Boolean?=true
    var isTest:Boolean?=false
    var token: String? = ""

    var confActionListener: ConfActionListener? = null
        private set

    /**
     * The property setter is private, so this is how callers set the listener. Returning this
     * allows chaining after getInstance().
     */
    fun setConfActionListener(confActionListener: ConfActionListener): KHBEngine {
        this.confActionListener = confActionListener
        return this
    }

    /**
     * 须: 完成初始化
     */
    fun init(context: Context) {
        isInit = true
        KHBLib.getInstance().init(context)
    }

    fun init(
        context: Context,
        priorityHardwareEncoder: Boolean,
        prioritySetEncodings: Boolean = false,
        priorityUsbCamera: Boolean = false
    ) {
        isInit = true
        KHBLib.getInstance().init(context, priorityHardwareEncoder, prioritySetEncodings, priorityUsbCamera)
    }

    fun init(context: Context, priorityHardwareEncoder: Boolean) {
        isInit = true
        KHBLib.getInstance().init(context, priorityHardwareEncoder, false, false)
    }

    private var isInit = false

    //可选: 会议UI配置
    var confFunction: ConfFunction? = null

    //SDK使用方，通知跳转配置
    var notificationConfig: KHBNotificationConfig? = null

    /**
     * 开启会议
     */
    fun startConf(context: Context) {
        // Checks run in order, so an engine that was never initialized only shows a toast, even
        // when config is set.
        if (!isInit) {
            Toast.makeText(context, "请先初始化~", Toast.LENGTH_LONG).show()
            return
        }
        // If KHBLib reports no app context, it is initialized again here with only the context
        // argument.
        if (KHBLib.getInstance().getAppContext() == null) {
            KHBLib.getInstance().init(context)
        }
        if (config == null) {
            Toast.makeText(context, "请进行会议配置", Toast.LENGTH_LONG).show()
            return
        }
        val intent = Intent()
        val bundle = Bundle()
        bundle.putParcelable("KHB_CONF_CONFIG", config)
        confFunction?.let {
            bundle.putParcelable("KHB_CONF_FUNCTION_CONFIG", it)
        }
        intent.putExtras(bundle)
        intent.setClass(context, KHBActivity::class.java)
        // Android needs this flag to start an activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Unlike startConf, this does not require config to be set.
     */
    fun startMeetConf(context: Context) {
        if (!isInit) {
            Toast.makeText(context, "请先初始化~", Toast.LENGTH_LONG).show()
            return
        }
        if (KHBLib.getInstance().getAppContext() == null) {
            KHBLib.getInstance().init(context)
        }
        val intent = Intent()
        intent.setClass(context, MeetingSetActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 释放
     */
    internal fun release() {
        // After this, startConf and startMeetConf only show the init toast until an init overload
        // runs again.
        isInit = false
        config = null
        confFunction = null
        notificationConfig = null
        app = null
        confActionListener = null
    }

    internal var app: Appv32? = null

    fun startRecordAudio(
        filePath: String,
        fileName: String,
        extension: AudioFileExtension,
        khbAudioRecordCallback: KHBAudioRecordCallback
    ): Boolean {
        // Returns false without recording when app is null, for example after release.
        return app?.startRecordAudio(filePath, fileName, extension, khbAudioRecordCallback) ?: false
    }

    fun stopRecordAudio(isSave: Boolean) {
        app?.stopRecordAudio(isSave)
    }
}
