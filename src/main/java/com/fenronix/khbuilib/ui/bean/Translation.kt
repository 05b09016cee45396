/*
 * Gson model of one translated text and its target language.
 */
package com.fenronix.khbuilib.ui.bean

import com.google.gson.annotations.SerializedName

data class Translation(
        @SerializedName("text")
        var text: String?,
        @SerializedName("to")
        var to: String?
)
