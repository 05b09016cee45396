/*
 * Carries a document id, a name and an add flag, all fixed in the constructor. The id is a String,
 * while ConfdocListBean stores docId as an int.
 */
package com.ralnoren.khbnew.ui.home_all.event;

public class BackConfDocSelEvent {
    private String condDocId;
    private String name;
    private boolean isAdd;

    public boolean isAdd() {
        return isAdd;
    }

    public String getCondDocId() {
        return condDocId;
    }

    public String getName() {
        return name;
    }

    public BackConfDocSelEvent(String condDocId, String name,boolean isAdd) {
        this.condDocId = condDocId;
        this.name = name;
        this.isAdd = isAdd;
    }
}
