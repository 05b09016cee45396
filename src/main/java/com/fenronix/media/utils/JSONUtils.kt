package com.fenronix.media.utils

import com.google.gson.Gson

class JSONUtils private constructor() {
    companion object {
        private var gsonInstance: Gson? = null

        val instance: Gson
            get() {
                if (gsonInstance == null) {
                    synchronized(this) {
                        if (gsonInstance == null) {
                            gsonInstance = Gson()
                        }
                    }
                }
                return gsonInstance!!
            }
    }
}
