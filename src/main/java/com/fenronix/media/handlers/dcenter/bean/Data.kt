/*
 * Two mutable flags that default to a main device that is not broadcasting.
 */
package com.fenronix.media.handlers.dcenter.bean

class Data {

    /**
     * 主设备
     */
    var mainDevice: Boolean = true

    /**是否正在广播**/
    var broadcast: Boolean = false
}
