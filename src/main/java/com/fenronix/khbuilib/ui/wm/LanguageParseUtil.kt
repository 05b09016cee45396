/*
 * Turns a Chinese language name into a locale tag such as en-US. Null, or any name not listed,
 * falls back to zh-CN, the same tag that 简体中文 gives.
 */
package com.fenronix.khbuilib.ui.wm

object LanguageParseUtil {
    fun parse(language: String?): String {
        return when (language) {
            "阿拉伯语" -> {
                "ar-EG"
            }
            "德语" -> {
                "de-DE"
            }
            "法语" -> {
                "fr-FR"
            }
            "日语" -> {
                "ja-JP"
            }
            "韩语" -> {
                "ko-KR"
            }
            "俄语" -> {
                "ru-RU"
            }
            "英文" -> {
                "en-US"
            }
            "简体中文" -> {
                "zh-CN"
            }
            else -> {
                "zh-CN"
            }
        }
    }
}
