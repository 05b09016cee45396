/*
 * Callback contract with separate hooks for a short and a long home press.
 */
package com.fenronix.khbuilib.utils

interface OnHomePressedListener {
    fun onHomePressed()
    fun onHomeLongPressed()
}
