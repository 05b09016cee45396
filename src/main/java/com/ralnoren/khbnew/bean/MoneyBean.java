package com.ralnoren.khbnew.bean;

import java.io.Serializable;

public class MoneyBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String money;
        private String recharge_explain;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getRecharge_explain() {
            return recharge_explain;
        }

        public void setRecharge_explain(String recharge_explain) {
            this.recharge_explain = recharge_explain;
        }

    }
}
