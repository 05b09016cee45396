package com.ralnoren.khbnew.ui.my_all.bean;

import java.io.Serializable;

public class RechargeItemBean implements Serializable {

    private boolean inSelect;
    private String money;

    public boolean isInSelect() {
        return inSelect;
    }

    public void setInSelect(boolean inSelect) {
        this.inSelect = inSelect;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
