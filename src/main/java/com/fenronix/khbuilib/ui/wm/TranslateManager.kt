/*
 * Posts text to a translation service through a shared AsyncControl, which delivers the result to
 * the given NetCallBack. The singleton builds the request URL from the target language. It also
 * builds a JSON body holding one object with the text and adds a subscription-key header. The
 * peer, nickname, source text and both languages go along as params with the request.
 */
package com.fenronix.khbuilib.ui.wm

import android.util.Log
import com.fenronix.khbuilib.network.AsyncControl
import com.fenronix.khbuilib.network.NetCallBack
import com.fenronix.khbuilib.network.TranslateNetUtil
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TranslateManager private constructor() {
    private val TranslateSubscriptionKey = "YOUR_TRANSLATOR_SUBSCRIPTION_KEY"

    companion object {
        private var s_executorService: ExecutorService = Executors.newCachedThreadPool()
        @JvmStatic fun getInstance(): TranslateManager = instance
        @get:JvmName("instanceValue")
        val instance: TranslateManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            TranslateManager()
        }
    }
    /**
     * One AsyncControl serves every call, and setCall is invoked on it before each request.
     */
    private val mAsyncControl: AsyncControl by lazy {
        AsyncControl()
    }
    fun translate(peerId:String = "",
                   nickname:String = "",
                   srcLanguage:String = "",
                   targetLanguage:String = "",
                   content:String = "",
                   callback: NetCallBack){
        // Empty content or an empty target language returns with no request sent and no callback
        // call.
        if(content.isNotEmpty() && targetLanguage.isNotEmpty()){
            mAsyncControl.setCall(callback)
            val url= TranslateNetUtil.packageTranslateUrl(targetLanguage)
            var headers = HashMap<String,String>()
            headers["Ocp-Apim-Subscription-Key"] = TranslateSubscriptionKey

            // The body is an array with one element: content "hi" gives [{"Text":"hi"}].
            val r = JSONArray()
            val obj= JSONObject()
            obj.put("Text", content)
            r.put(obj)
            Log.i("TranslateManage", "translate r $r")
            val params = HashMap<String, String>()
            params["peerId"] = peerId
            params["nickname"] = nickname
            params["srcContent"] = content
            params["srcLanguage"] = srcLanguage
            params["targetLanguage"] = targetLanguage
            mAsyncControl.startAsync("POST",url,r.toString(),params, headers)
        }

    }
}
