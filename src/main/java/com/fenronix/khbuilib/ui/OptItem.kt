/*
 * Holds an option's text, a display colour parsed from hex, and an index starting at 0.
 */
package com.fenronix.khbuilib.ui

import android.graphics.Color

class OptItem(content: String) {
    var content: String
    var color = Color.parseColor("#2D8CFF")
    var index = 0

    init {
        this.content = content
    }

}
