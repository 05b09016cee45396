package com.fenronix.khbuilib.ui.view

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * 文件选择回调
 */
interface WhiteboardFileChooser {
    /**
     * 显示文件选择框
     */
    fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri?>?>?, fileChooserParams: WebChromeClient.FileChooserParams?
    )
}
