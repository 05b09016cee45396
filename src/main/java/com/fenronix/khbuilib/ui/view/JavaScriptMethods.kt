/*
 * Bridges a WebView whiteboard page to native code. The page calls these methods through the
 * JavaScript interface: whiteboard messages go to MsgSendTransferStation, and touch, load and
 * end-share events go to a single WhiteboardClickListener. The WebView runs interface methods on
 * its own background thread, so the listener is not called on the UI thread.
 */
package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.fenronix.media.Logger
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation

import org.json.JSONObject

class JavaScriptMethods(private val mContext: Context, private val mWebView: WebView) {

    private val logger = Logger("WhiteboardWebView JavaScriptMethods")

    /**
     * 接收人peerID
     */
    var targetPeerId: String? = null

    private var listener: WhiteboardClickListener? = null

    fun setOnClickListener(listener: WhiteboardClickListener) {
        this.listener = listener
    }

    @JavascriptInterface //截获网页调用Android方法。
    fun log(msg: String) {
        Log.i("TAGTAGTAG", msg)
    }

    @JavascriptInterface
    fun send(data: String) {
        logger.debug("JavascriptInterface-send:$data")

        // Any exception on the JSON path, not only a parse error, makes it send the raw string
        // instead, again to "_all_".
        try {
            val jsonObject = JSONObject(data)
            MsgSendTransferStation.getInstance().sendWhiteboardMsg(jsonObject, "_all_")
        } catch (e: Exception) {
            MsgSendTransferStation.getInstance().sendWhiteboardMsg(data, "_all_")
        }
    }

    @JavascriptInterface
    fun sendHist(data: String) {
        logger.debug("JavascriptInterface-sendHist:$data")

        try {
            val jsonObject = JSONObject(data)
            // targetPeerId must be set before the page calls sendHist. If it is null, an exception
            // is thrown both here and in the catch branch, so it leaves the method.
            MsgSendTransferStation.getInstance().sendWhiteboardMsg(jsonObject, targetPeerId ?: throw NullPointerException())
        } catch (e: Exception) {
            MsgSendTransferStation.getInstance().sendWhiteboardMsg(data, targetPeerId ?: throw NullPointerException())
        }
    }

    @JavascriptInterface
    fun touchTool(data: String) {
        logger.debug("JavascriptInterface-touchTool:$data")
        // Code 1 marks a tool touch, 2 a plain touch and 3, sent by endShare with empty data, the
        // end of sharing.
        listener?.onWhiteboardClick(1, data)
    }

    @JavascriptInterface
    fun touch(data: String) {
        logger.debug("JavascriptInterface-touch:$data")
        listener?.onWhiteboardClick(2, data)
    }

    @JavascriptInterface
    fun onload() {
        logger.debug("onload " + Thread.currentThread())
        listener?.onWhiteboardLoaded()
    }

    @JavascriptInterface
    fun endShare() {
        logger.debug("endShare " + Thread.currentThread())
        listener?.onWhiteboardClick(3, "")
    }

}
