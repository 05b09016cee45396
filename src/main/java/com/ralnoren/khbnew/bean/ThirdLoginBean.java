package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;
import java.io.Serializable;

public class ThirdLoginBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int is_linked;
        private String openid;
        private String platform;
        private UserInfoBean user_info;
        private int company_count;
        private String token;
        private UserInfoBean.CompanyListBean company_info;

        public int getIs_linked() {
            return is_linked;
        }

        public void setIs_linked(int is_linked) {
            this.is_linked = is_linked;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public int getCompany_count() {
            return company_count;
        }

        public void setCompany_count(int company_count) {
            this.company_count = company_count;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserInfoBean.CompanyListBean getCompany_info() {
            return company_info;
        }

        public void setCompany_info(UserInfoBean.CompanyListBean company_info) {
            this.company_info = company_info;
        }

    }
}
