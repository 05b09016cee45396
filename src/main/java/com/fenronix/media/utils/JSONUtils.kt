/*
 * Holds one lazily created Gson for the whole process, handed out through both the static
 * getInstance and the instance property.
 */
package com.fenronix.media.utils

import com.google.gson.Gson

class JSONUtils private constructor() {
    companion object {
        private var gsonInstance: Gson? = null

        @JvmStatic
        fun getInstance(): Gson = instance

        val instance: Gson
            @JvmName("gson")
            get() {
                if (gsonInstance == null) {
                    // The second null test inside the lock keeps two racing threads from each
                    // building their own Gson.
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
