package com.ralnoren.khbnew.ui.contact_all.bean;

import com.ralnoren.khbnew.base.BaseBean;
import java.io.Serializable;

public class ContactNumBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String contactCount;
        private String departmentCount;

        public String getContactCount() {
            return contactCount;
        }

        public void setContactCount(String contactCount) {
            this.contactCount = contactCount;
        }

        public String getDepartmentCount() {
            return departmentCount;
        }

        public void setDepartmentCount(String departmentCount) {
            this.departmentCount = departmentCount;
        }

    }
}
