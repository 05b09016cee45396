package com.ralnoren.khbnew.ui.home_all.bean;

import java.io.Serializable;

public class HomeMoreBean implements Serializable {

    private String type;
    private String tv;
    private int iv;

    public HomeMoreBean(String tv, int iv, String type) {
        this.tv = tv;
        this.iv = iv;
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

    public int getIv() {
        return iv;
    }

    public void setIv(int iv) {
        this.iv = iv;
    }
}
