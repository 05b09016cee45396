/*
 * List item pairing a Consumer with a name; it reports item type 1, so a multi-type adapter
 * renders it as a child row.
 */
package com.fenronix.khbuilib.ui.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.media.Consumer

class Property(
        consumer: Consumer,
        name: String
) : MultiItemEntity {
        var name: String = ""
        var consumer: Consumer? = consumer

        init {
                this.name = name
        }

        override fun getItemType(): Int {
                return 1
        }

}
