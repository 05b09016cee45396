package com.ralnoren.khbnew.ui.home_all.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

public class ConfIdBean extends DataSupport implements Serializable {

    private String confName;
    private String confId;
    private String userId;

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
