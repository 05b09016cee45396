package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;
import java.io.Serializable;

public class CaptchaLoginBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String login_type;

        public String getLogin_type() {
            return login_type;
        }

        public void setLogin_type(String login_type) {
            this.login_type = login_type;
        }

    }
}
