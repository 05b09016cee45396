/*
 * Callback contract for shorthand start, content and stop events, and for changes in local
 * speaking state.
 */
package com.fenronix.khbuilib.engine

import com.fenronix.khbuilib.engine.bean.ShorthandContent

interface ConfActionListener {
    fun onStartShorthand()
    fun onShorthand(shorthandContent: ShorthandContent)
    fun onStopShorthand()
    fun onLocalSpeak(isSpeak: Boolean)
}
