/*
 * Gson model of one translation response: detected source language plus its list of translations.
 */
package com.fenronix.khbuilib.ui.bean

import com.google.gson.annotations.SerializedName

data class TranslateResult(
        @SerializedName("detectedLanguage")
        var detectedLanguage: DetectedLanguage?,
        @SerializedName("translations")
        var translations: List<Translation>?
)
