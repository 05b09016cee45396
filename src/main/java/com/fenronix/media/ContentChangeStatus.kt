/*
 * Mutable record of a content change, whose toString prints all five fields: sourceType, status,
 * source, extras and content.
 */
package com.fenronix.media

class ContentChangeStatus {
    var sourceType = ""
    var status = ""
    var source = ""
    var extras :ConsumerAppData? = null
    var content :IContent ? = null

    override fun toString(): String {
        return "{sourceType = $sourceType status = $status source = $source extras = $extras content = $content}"
    }


}
