package com.ralnoren.khbnew.ui.home_all.bean;

import java.io.Serializable;

public class HomeMoreBean implements Serializable {

    private String type;
    private String tv;
    private String iv;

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

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }
}
