package com.ralnoren.khbnew.ui.my_all.bean;

import com.ralnoren.khbnew.base.BaseBean;
import java.io.Serializable;
import java.util.List;

public class RechargeListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String description;
        private String transaction_time;
        private String order_type;
        private double transaction_amount;
        private String transaction_result;
        private String button_text;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTransaction_time() {
            return transaction_time;
        }

        public void setTransaction_time(String transaction_time) {
            this.transaction_time = transaction_time;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public double getTransaction_amount() {
            return transaction_amount;
        }

        public void setTransaction_amount(double transaction_amount) {
            this.transaction_amount = transaction_amount;
        }

        public String getTransaction_result() {
            return transaction_result;
        }

        public void setTransaction_result(String transaction_result) {
            this.transaction_result = transaction_result;
        }

        public String getButton_text() {
            return button_text;
        }

        public void setButton_text(String button_text) {
            this.button_text = button_text;
        }

    }
}
