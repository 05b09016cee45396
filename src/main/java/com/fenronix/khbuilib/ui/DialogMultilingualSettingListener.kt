/*
 * Callback contract: setting and start take an Int argument; end takes none.
 */
package com.fenronix.khbuilib.ui

interface DialogMultilingualSettingListener {
    fun setting(witch:Int);
    fun start(witch:Int);
    fun end()
}
