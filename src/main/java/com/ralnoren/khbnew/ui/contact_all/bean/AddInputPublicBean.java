package com.ralnoren.khbnew.ui.contact_all.bean;

import java.io.Serializable;

public class AddInputPublicBean implements Serializable {

    private String name;
    private String id;
    private boolean select;

    public AddInputPublicBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
