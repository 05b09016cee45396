/*
 * Gson model of a detected language and its score, both nullable.
 */
package com.fenronix.khbuilib.ui.bean

import com.google.gson.annotations.SerializedName

data class DetectedLanguage(
        @SerializedName("language")
        var language: String?,
        @SerializedName("score")
        var score: Double?
)
