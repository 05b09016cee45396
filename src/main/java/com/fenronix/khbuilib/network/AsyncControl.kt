/*
 * Keeps an optional NetCallBack and, on each startAsync call, starts a new HttpAsync task with
 * that callback, passing the parameters through unchanged.
 */
package com.fenronix.khbuilib.network

import android.content.Context

class AsyncControl {
    private var ctx: Context? = null;
    private var call: NetCallBack? = null;

    constructor(call: NetCallBack?) {
        this.call = call;
    }

    constructor() {

    }

    fun setCall(call: NetCallBack?) {
        this.call = call;
    }

    fun startAsync(vararg params: Any) {
        HttpAsync(call).execute(*params)
    }
}
