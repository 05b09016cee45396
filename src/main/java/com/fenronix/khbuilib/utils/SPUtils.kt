package com.fenronix.khbuilib.utils

import android.content.Context

/**
 * 库自身的设置保存 (SharedPreferences "khbuilib")
 */
object SPUtils {
    private const val NAME = "khbuilib"
    private fun sp(context: Context) = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic fun getString(context: Context, key: String, def: String?): String? = sp(context).getString(key, def)
    @JvmStatic fun putString(context: Context, key: String, value: String?) = sp(context).edit().putString(key, value).apply()
    @JvmStatic fun getBoolean(context: Context, key: String, def: Boolean): Boolean = sp(context).getBoolean(key, def)
    @JvmStatic fun putBoolean(context: Context, key: String, value: Boolean) = sp(context).edit().putBoolean(key, value).apply()
    @JvmStatic fun getInt(context: Context, key: String, def: Int): Int = sp(context).getInt(key, def)
    @JvmStatic fun putInt(context: Context, key: String, value: Int) = sp(context).edit().putInt(key, value).apply()
}
