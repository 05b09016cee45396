/*
 * Top-level expandable list row wrapping a Peer, whose children are Property items; it reports
 * level 0 and item type 0.
 */
package com.fenronix.khbuilib.ui.bean

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.media.Peer

class User(peer: Peer): AbstractExpandableItem<Property>(), MultiItemEntity {

    var peer: Peer? = peer

    override fun getLevel(): Int {
        return 0
    }

    override fun getItemType(): Int {
        return 0
    }
}
