package com.ralnoren.khbnew.ui.home_all.bean;

import java.io.Serializable;

public class PayPingBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String orderNum;
        private CredentialBean credential;

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public CredentialBean getCredential() {
            return credential;
        }

        public void setCredential(CredentialBean credential) {
            this.credential = credential;
        }

        public static class CredentialBean implements Serializable {

            private String wx_pub_qr;
            private String alipay_qr;

            public String getWx_pub_qr() {
                return wx_pub_qr;
            }

            public void setWx_pub_qr(String wx_pub_qr) {
                this.wx_pub_qr = wx_pub_qr;
            }

            public String getAlipay_qr() {
                return alipay_qr;
            }

            public void setAlipay_qr(String alipay_qr) {
                this.alipay_qr = alipay_qr;
            }

        }

    }
}
