package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;
import java.io.Serializable;

public class PayBackInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String money;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

    }
}
