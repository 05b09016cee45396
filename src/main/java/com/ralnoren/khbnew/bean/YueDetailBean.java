package com.ralnoren.khbnew.bean;

import java.io.Serializable;
import java.util.List;

public class YueDetailBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String pay_method;
        private String order_type;
        private String createtime;
        private String water;
        private List<YueDetailBean.DataBean> list;

        public String getPay_method() {
            return pay_method;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getWater() {
            return water;
        }

        public void setWater(String water) {
            this.water = water;
        }

        public List<YueDetailBean.DataBean> getList() {
            return list;
        }

        public void setList(List<YueDetailBean.DataBean> list) {
            this.list = list;
        }

    }
}
