/*
 * Expandable top-level group header in a two-level list: it holds a title and a count string, and
 * its children are MemberListBean rows, which report item type 1 against this header's 0.
 */
package com.ralnoren.khbnew.ui.contact_all.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Level0Item extends AbstractExpandableItem<MemberListBean> implements MultiItemEntity {
    public String title,num;

    public Level0Item(String title,String num) {
        this.title = title;
        this.num=num;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
