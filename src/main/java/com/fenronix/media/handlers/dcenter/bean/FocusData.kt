/*
 * Holds a focus list that stays null, not empty, until it is assigned.
 */
package com.fenronix.media.handlers.dcenter.bean

class FocusData {

    var focus: MutableList<Focus>? = null

}
