package com.ralnoren.khbnew.ui.home_all.bean;

import java.io.Serializable;

public class HomeBean implements Serializable {

    private String icon_id;
    private String name;
    private String type;

    public String getIcon_id() {
        return icon_id;
    }

    public void setIcon_id(String icon_id) {
        this.icon_id = icon_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
