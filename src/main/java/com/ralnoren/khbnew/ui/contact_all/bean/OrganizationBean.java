package com.ralnoren.khbnew.ui.contact_all.bean;

import com.ralnoren.khbnew.base.BaseBean;
import java.io.Serializable;

public class OrganizationBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String dp_list;
        private String user_list;

        public String getDp_list() {
            return dp_list;
        }

        public void setDp_list(String dp_list) {
            this.dp_list = dp_list;
        }

        public String getUser_list() {
            return user_list;
        }

        public void setUser_list(String user_list) {
            this.user_list = user_list;
        }

        public static class DPBean implements Serializable {

            private String name;
            private int userCount;
            private String id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getUserCount() {
                return userCount;
            }

            public void setUserCount(int userCount) {
                this.userCount = userCount;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

        }

    }
}
