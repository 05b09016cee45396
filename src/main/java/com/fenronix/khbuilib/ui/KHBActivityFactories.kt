package com.fenronix.khbuilib.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.fenronix.khbuilib.ui.view.WhiteboardFileChooser
import com.fenronix.khbuilib.network.NetCallBack
import com.fenronix.khbuilib.ui.adapter.OnUserItemClickListener
import com.fenronix.khbuilib.ui.adapter.dOnUserItemClickListener
import com.fenronix.khbuilib.ui.bean.TranslateResult
import com.fenronix.khbuilib.ui.wm.SpeechManager
import com.fenronix.khbuilib.utils.SPUtils
import com.fenronix.khbuilib.ui.wm.LanguageParseUtil
import com.fenronix.media.IContent
import com.fenronix.media.app.listener.KHBDevicesListener
import com.fenronix.media.app.utils.AppRTCAudioManager
import com.fenronix.media.utils.JSONUtils

/*
 * KHBActivity 的监听与对话框: 交给各 KHBActivity* 类, 没有单独类的在此写出
 */

internal fun createMenuAction(activity: KHBActivity) = KHBActivityMenuAction(activity).invoke()
internal fun createActivityListener(activity: KHBActivity) = KHBActivityActivityListener(activity)
internal fun createOnMessageListener(activity: KHBActivity) = KHBActivityOnMessageListener(activity)
internal fun createNetworkStateListener(activity: KHBActivity) = KHBActivityNetworkStateListener(activity).invoke()
internal fun createOnCompletedListener(activity: KHBActivity) = KHBActivityOnCompletedListenerInit(activity).invoke()
internal fun createSamplesReadyCallback(activity: KHBActivity) = KHBActivitySamplesReadyCallbackInit(activity).invoke()
internal fun createMoreDialog(activity: KHBActivity) = KHBActivityMoreDialogInit(activity).invoke()
internal fun createShareDialog() = KHBActivityShareDialogInit.invoke()

/** 参会人列表中点击设备: open/close 为开关该路, 其它为选看 */
internal fun createUserItemClickListener(activity: KHBActivity): OnUserItemClickListener = object : OnUserItemClickListener {
    override fun onClick(data: Any?, extras: String) {
        val content = data as? IContent ?: return
        when (extras) {
            dOnUserItemClickListener.ACTION_OPEN -> activity.mVideoModeManager.dealWithContent(true, content, false)
            dOnUserItemClickListener.ACTION_CLOSE -> activity.mVideoModeManager.dealWithContent(false, content, false)
            else -> activity.mVideoModeManager.selectVideoInActive(content)
        }
    }
}

/** 多语言设置: 开始即按本人语言识别并显示字幕, 结束即停止 */
internal fun createDialogMultilingualSettingListener(activity: KHBActivity) = object : DialogMultilingualSettingListener {
    override fun setting(witch: Int) {
        activity.khbSubtitleManager.setting()
    }

    override fun start(witch: Int) {
        activity.khbSubtitleManager.setting()
        activity.khbSubtitleManager.open()
        val language = SPUtils.getString(activity.applicationContext, "key_s_self_language", "简体中文") ?: ""
        SpeechManager.getInstance().start(activity.mOnCompletedListener, LanguageParseUtil.parse(language))
    }

    override fun end() {
        SpeechManager.getInstance().stop()
        activity.khbSubtitleManager.close()
    }
}

/** 翻译结果显示为字幕 */
internal fun createTranslateListener(activity: KHBActivity) = object : NetCallBack {
    override fun error(msg: String) {
        activity.logger.debug("translate error $msg")
    }

    override fun resultStr(extra: HashMap<String, String>?, str: String) {
        val result = try {
            JSONUtils.getInstance().fromJson(str, Array<TranslateResult>::class.java)
        } catch (e: Exception) {
            null
        }
        val text = result?.firstOrNull()?.translations?.firstOrNull()?.text ?: return
        activity.runOnUiThread {
            activity.khbSubtitleManager.addTranslateContent(extra?.get("nickname") ?: "", extra?.get("srcContent") ?: "", text)
        }
    }

    override fun resultBitmap(bitmap: Bitmap) {}
}

/** 全屏状态提示的按钮: end 即离开 */
internal fun createDialogFullStateTipsClickListener(activity: KHBActivity) = object : OnDialogFullStateTipsClickListener {
    override fun onClick(action: String) {
        if (action == OnDialogFullStateTipsClickListener.ACTION_BACK) activity.finish()
    }
}

/** 音频设备变化: 记下是否外放 */
internal fun createKHBDevicesListener(activity: KHBActivity) = object : KHBDevicesListener {
    override fun onAudioDevicesChanged(device: AppRTCAudioManager.AudioDevice?, availableDevices: Set<AppRTCAudioManager.AudioDevice>?) {
        activity.logger.debug("onAudioDevicesChanged $device $availableDevices")
        activity.saveSpeakerPhoneOn = device == AppRTCAudioManager.AudioDevice.SPEAKER_PHONE
    }
}

/** 白板选文件: 记下回调, 打开系统文件选择, 结果在 onActivityResult 交回 */
internal fun createWhiteboardFileChooser(activity: KHBActivity) = object : WhiteboardFileChooser {
    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri?>?>?, fileChooserParams: WebChromeClient.FileChooserParams?) {
        @Suppress("UNCHECKED_CAST")
        activity.mFilePathCallback = filePathCallback as ValueCallback<Array<Uri>>?
        val intent = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
        activity.startActivityForResult(intent, KHBActivity.SELECT_FILE_REQUEST_CODE)
    }
}

/** 录制开始/结束请求的应答: 只记日志 */
internal fun clientCallback() = object : okhttp3.Callback {
    override fun onFailure(call: okhttp3.Call, e: java.io.IOException) {
        android.util.Log.i("KHBActivity", "record request failed: ${e.message}")
    }

    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        android.util.Log.i("KHBActivity", "record request: ${response.code}")
        response.close()
    }
}

internal fun clientStopCallback() = clientCallback()
