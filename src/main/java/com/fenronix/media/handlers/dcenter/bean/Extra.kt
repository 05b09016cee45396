/*
 * Holds the current host and share, both null until set, and a password that defaults to empty.
 */
package com.fenronix.media.handlers.dcenter.bean

class Extra {

    /**
     * 当前的主机
     */
    var currentHost: String? = null

    /**
     * 主机密码
     */
    var password: String = ""

    /**
     * 当前共享
     */
    var currentShare: String? = null
}
