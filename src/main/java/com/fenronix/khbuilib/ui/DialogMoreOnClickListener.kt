/*
 * Lets DialogMore report a tapped menu entry to its owner as a string tag.
 */
package com.fenronix.khbuilib.ui

interface DialogMoreOnClickListener {
    fun onClick(tag: String)
}
