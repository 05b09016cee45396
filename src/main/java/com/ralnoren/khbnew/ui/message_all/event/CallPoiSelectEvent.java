/*
 * Event object carrying a single ItemPoiBean, set by the constructor and replaceable through the
 * setter.
 */
package com.ralnoren.khbnew.ui.message_all.event;

import com.ralnoren.khbnew.ui.message_all.bean.ItemPoiBean;

public class CallPoiSelectEvent {
    private ItemPoiBean itemPoiBean;


    public CallPoiSelectEvent(ItemPoiBean itemPoiBean) {
        this.itemPoiBean = itemPoiBean;
    }

    public ItemPoiBean getItemPoiBean() {
        return itemPoiBean;
    }

    public void setItemPoiBean(ItemPoiBean itemPoiBean) {
        this.itemPoiBean = itemPoiBean;
    }
}
