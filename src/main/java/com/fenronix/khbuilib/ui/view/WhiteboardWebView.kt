/*
 * Hosts local HTML pages for whiteboard and document sharing in a WebView and feeds them messages
 * taken from the app's event bus. openShare subscribes to WhiteboardEventData on the main thread
 * and then loads an asset page chosen by share type. Until the page reports itself loaded, bus
 * messages only collect in msgDatas. onPageFinished hands the page the conference settings and
 * flushes the queue, and the bridge's onWhiteboardLoaded callback sets isInit and flushes it
 * again. release empties the queue, resets isInit and unregisters from the bus.
 */
package com.fenronix.khbuilib.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.net.http.SslError
import android.util.AttributeSet
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient

import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.media.Logger
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.registerInBus
import com.fenronix.media.handlers.dcenter.bean.WhiteboardEventData

import io.reactivex.android.schedulers.AndroidSchedulers

import org.json.JSONObject

@SuppressLint("SetJavaScriptEnabled")
class WhiteboardWebView: WebView {

    /**
     * Becomes true only through the bridge's onWhiteboardLoaded callback and false again in
     * release; while false, bus messages are queued instead of delivered.
     */
    var isInit = false

    /**
     * Strings matched in openShare: whiteboard, document and the two *-doc values pick a page
     * directly, while the three document-* values are compared with the room's current document
     * type when the type is document.
     */
    companion object {
        const val SHARE_TYPE_WHITEBOARD = "whiteboard"
        const val SHARE_TYPE_DOCUMENT = "document"
        const val SHARE_TYPE_DOCUMENT_LOCAL = "document-local" // 本地文档
        const val SHARE_TYPE_DOCUMENT_CLOUD = "document-cloud"  // 云文档
        const val SHARE_TYPE_DOCUMENT_PICTURE = "document-picture" // 图片
        const val SHARE_TYPE_LOCALDOC = "local-doc"
        const val SHARE_TYPE_COULDDOC = "cloud-doc"

    }

    var setShare = false

    private var whiteboardFileChooser: WhiteboardFileChooser? = null

    /**
     * When true, message delivery, the setShare call, sendHistDraw and the bridge registration are
     * skipped.
     */
    var isTest = false

    /**
     * Messages waiting for delivery to the page; update empties it after posting them, and entries
     * may be null when the event data is null.
     */
    @Volatile
    private var msgDatas: ArrayList<String?> = ArrayList()

    private var logger = Logger("WhiteboardWebView")

    fun setWhiteboardFileChooser(whiteboardFileChooser: WhiteboardFileChooser){
        this.whiteboardFileChooser = whiteboardFileChooser
    }

    var jsm: JavaScriptMethods? = null

    /**
     * The thread that built the view; update compares against it to choose between calling
     * evaluateJavascript directly and posting it to the view's handler.
     */
    private lateinit var currentThread: Thread;

    var localShare = false

    /**
     * context must not be null, because the bridge is built with context!!.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
        currentThread = Thread.currentThread()
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.allowUniversalAccessFromFileURLs = true

        // 允许 https 页面加载 http 内容
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccessFromFileURLs = true
        settings.allowFileAccess = true //设置可以访问文件
        settings.setSupportZoom(true) //支持缩放，默认为true。是下面那个的前提。
        settings.builtInZoomControls = true //设置内置的缩放控件。若为false，则该WebView不可缩放
        // The bridge object that the page reaches as window.Share; its callbacks below drive
        // initialisation and click forwarding.
        jsm = JavaScriptMethods(context!!,this)
        jsm?.setOnClickListener(object : WhiteboardClickListener{
            // May run off the construction thread, which is why update checks the calling thread
            // before touching the WebView.
            override fun onWhiteboardLoaded() {
                logger.debug("onWhiteboardLoaded onWhiteboardLoaded update ${Thread.currentThread()}")
                isInit = true

                if (msgDatas.size > 0){
                    update(msgDatas)
                }
            }

            // Forwarded only if a listener is set; otherwise the click is dropped.
            override fun onWhiteboardClick(type: Int, data: String?) {
                whiteboardClickListener?.onWhiteboardClick(type, data)
            }

        })
        if (!isTest) {
            addJavascriptInterface(jsm, "Share")
        }
        setWebViewClient(MyWebViewClient())
        setWebChromeClient(MyWebChromeClient())
        setShare = true
    }


    /**
     * Synchronized on the view, so a flush from the bridge callback and one from the bus or
     * page-finished path cannot interleave. A literal backslash followed by n becomes <br>, so the
     * text a\nb is sent as onMessage("a<br>b"), quoted by JSONObject.quote.
     */
    @Synchronized
    private fun update(data: ArrayList<String?>){
        if (!isTest) {
            logger.debug("update $data ${Thread.currentThread()}")
            data.forEach {
                logger.debug("update msg = $it")
                val msg = it?.replace("\\n","<br>")
                if (Thread.currentThread() != currentThread) {
                    handler.post {
                        evaluateJavascript("onMessage(${JSONObject.quote(msg)})", null)
                    }
                } else {
                    evaluateJavascript("onMessage(${JSONObject.quote(msg)})", null)
                }
            }
        }
        // The list is cleared even in test mode, so queued messages are dropped rather than kept.
        msgDatas.clear()

    }



     /**
      * share is stored for onPageFinished, which sends it to the page as isMeShare.
      */
     fun openShare(share: Boolean, type: String) {

         this.localShare = share

         RxBus.rxBus.ofType(WhiteboardEventData::class.java).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe({
             when (it.type){

                 "whiteboard", "document" -> {
                     logger.debug("openShare update isInit = $isInit msgDatas set ${it.data}")
                     if (isInit) {
                        logger.debug("openShare update  ${Thread.currentThread()}  msgDatas = ${it.data}")
                        msgDatas.add(it.data)
                        update(msgDatas)
                     }else{
                        logger.debug("openShare update msgDatas set ${it.data}")
                         msgDatas.add(it.data)
                     }
                 }

                 "new_user_join" ->{
                     jsm!!.targetPeerId = it.data
                     if (!isTest) {
                         loadUrl("javaScript:sendHistDraw()")
                     }
                     loadUrl("javaScript:sendNewPeerFile()")
                 }
             }
         }).registerInBus(this)

         // Example: type document with currentShareDocumentType document-picture loads
         // image-doc.html; an unknown document subtype falls back to document.html, and an unknown
         // type loads no page.
         when(type){
             SHARE_TYPE_LOCALDOC ->{
                 loadUrl("file:///android_asset/local-doc.html")
             }
             SHARE_TYPE_COULDDOC -> {
                 loadUrl("file:///android_asset/could-doc.html")
             }
             SHARE_TYPE_WHITEBOARD -> {
                 loadUrl("file:///android_asset/drawh5.html")
             }

             SHARE_TYPE_DOCUMENT ->{

                 when(ConfRoom.getInstance().currentShareDocumentType) {
                     SHARE_TYPE_DOCUMENT_PICTURE -> {
                         loadUrl("file:///android_asset/image-doc.html")
                     }
                     SHARE_TYPE_DOCUMENT_CLOUD ->{
                         loadUrl("file:///android_asset/could-doc.html")
                     }

                     SHARE_TYPE_DOCUMENT_LOCAL ->{
                         loadUrl("file:///android_asset/local-doc.html")
                     }

                     SHARE_TYPE_DOCUMENT ->{
                         loadUrl("file:///android_asset/document.html")
                     }

                     else -> {
                         loadUrl("file:///android_asset/document.html")
                     }
                 }
             }
         }
     }

    /**
     * Drawing tools are enabled when this user is host, joint host, or the one sharing.
     */
    fun updateToolBarStatus(){
        loadUrl("javaScript:setDrawTool(${(ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost()) || ConfRoom.getInstance().selfIsShare()})")
    }

     /**
      * Clears local state and the bus subscription only; the loaded page is left as it is.
      */
     fun release() {
         msgDatas.clear()
         isInit = false
         RxBus.unRegister(this)
     }

     /**
      * Clears the cache, all WebStorage data and the navigation history of this view.
      */
     fun clearHistoryData(){
         clearCache(true)
         WebStorage.getInstance().deleteAllData()
         clearHistory()
     }

    /**
     * Receives the clicks the bridge reports from the page.
     */
    var whiteboardClickListener: WhiteboardClickListener? = null


    private inner class MyWebViewClient : WebViewClient() {

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {

            // Any SSL error cancels the load rather than proceeding.
            handler?.cancel()

        }

        fun onConsoleMessage(cm: ConsoleMessage): Boolean {
            Log.d(
                "CONTENT", String.format(
                    "%s @ %d: %s",
                    *arrayOf<Any>(cm.message(), cm.lineNumber(), cm.sourceId())
                )
            )
            return true
        }



        /**
         * 页面加载结束
         * @param view WebView
         * @param url String?
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (!isTest) {

                // Missing conference config values become empty strings, so the page always
                // receives every key.
                val share = JSONObject(HashMap<String,Any>().apply {
                    put("isMeShare", localShare)
                    put("roomId", ConfRoom.getInstance().confConfig?.roomID ?: "")
                    put("userId", ConfRoom.getInstance().confConfig?.userId ?: "")
                    put("token", ConfRoom.getInstance().confConfig?.userToken ?: "")
                    put("webUrl", ConfRoom.getInstance().confConfig?.docServer ?: "")
                    put("lang", ConfRoom.getInstance().confConfig?.language ?: "")
                })
                logger.debug("onPageFinished setShare")
                // The JSON text is embedded inside single quotes in the javaScript: URL.
                loadUrl("javaScript:setShare('${share.toString()}')")
                // Flushed after setShare so the page has the room settings before the queued
                // messages, even if isInit is still false.
                if (msgDatas.size > 0) {
                    update(msgDatas)
                }
                updateToolBarStatus()
            }
        }
    }

    private inner class MyWebChromeClient: WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }





        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // Returning true tells the WebView that the app will answer filePathCallback, which is
            // left to whiteboardFileChooser.
            whiteboardFileChooser?.onShowFileChooser(webView, filePathCallback as ValueCallback<Array<Uri?>?>?, fileChooserParams)
            return true
        }


    }
}
