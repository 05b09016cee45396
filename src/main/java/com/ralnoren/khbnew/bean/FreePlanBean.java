package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.io.Serializable;

public class FreePlanBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private ConfDeploy.DataBean.EnteryDataBean entery_data;

        public ConfDeploy.DataBean.EnteryDataBean getEntery_data() {
            return entery_data;
        }

        public void setEntery_data(ConfDeploy.DataBean.EnteryDataBean entery_data) {
            this.entery_data = entery_data;
        }

    }
}
