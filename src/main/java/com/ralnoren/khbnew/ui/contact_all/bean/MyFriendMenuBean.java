package com.ralnoren.khbnew.ui.contact_all.bean;

import java.io.Serializable;

public class MyFriendMenuBean implements Serializable {

    private String type;
    private String tv;

    public MyFriendMenuBean(String tv, String type) {
        this.tv = tv;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTv() {
        return tv;
    }

    public void setTv(String tv) {
        this.tv = tv;
    }
}
