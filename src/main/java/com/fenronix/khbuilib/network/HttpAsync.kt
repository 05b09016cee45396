/*
 * Runs one HTTP request on an AsyncTask background thread and hands the outcome to a NetCallBack
 * on the main thread. doInBackground reads the method, URL, body and extras from the parameters
 * and sends the request through one of three helpers. It records in flag whether a string or a
 * bitmap is expected. onPostExecute reads that flag to choose the callback.
 */
package com.fenronix.khbuilib.network

import android.graphics.Bitmap
import android.os.AsyncTask

import java.util.HashMap

class HttpAsync(private val call: NetCallBack?) : AsyncTask<Any, Void, Any>() {
    /**
     * Set in doInBackground and read in onPostExecute: true means the result is a String and false
     * means it is a Bitmap.
     */
    private var flag: Boolean = true;
    private var srcContent: String = "";
    private var extras: HashMap<String, String>? = null;

    var getUtils: HttpGetUtils = HttpGetUtils();
    var postUtils: HttpPostUtils = HttpPostUtils();
    var bitmapUtils: HttpBitmapUtils = HttpBitmapUtils();

    // params: method ("GET", "POST" or other for a bitmap), url, body, extras, optional request headers
    override fun doInBackground(vararg params: Any?): Any? {

        var res: Any? = null;
        // Every call needs at least four parameters, and index 3 must be a non-null HashMap, even
        // for GET; otherwise this cast throws.
        extras=params[3] as HashMap<String, String>;
        srcContent = params[2] as String;
        res = if (params[0] == "GET") {
            flag = true;
            getUtils.getStr(params[1] as String);
        } else if (params[0] == "POST") {
            flag = true;
            // A fifth parameter is taken as the request headers map; with four parameters the POST
            // is sent without extra headers.
            if(params.size==5){
                 postUtils.PostStr(params[1] as String,params[2] as String,params[4] as HashMap<String, String>);
            }else{
                 postUtils.PostStr(params[1] as String,params[2] as String, null);
            }
        } else {
            flag = false;
            bitmapUtils.downBitmap(params[1] as String)
        }
        return res;
    }

    override fun onPostExecute(result: Any?) {
        super.onPostExecute(result)
        // With no callback the result is dropped.
        var cb: NetCallBack = call ?: return;

        // A null result covers every helper failure, such as a non-200 status or a caught
        // exception, so the callback cannot tell these cases apart.
        if (result == null) {
            cb.error("网络连接出错");
            return
        }
        if (flag) {
            cb.resultStr(extras,result as String);
        } else {
            cb.resultBitmap(result as Bitmap);
        }
    }
}
