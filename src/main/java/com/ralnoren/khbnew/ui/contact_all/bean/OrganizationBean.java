package com.ralnoren.khbnew.ui.contact_all.bean;

import java.util.List;

import com.ralnoren.khbnew.base.BaseBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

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

        private List<DPBean> dp_list;
        private List<MemberListBean> user_list;

        public List<DPBean> getDp_list() {
            return dp_list;
        }

        public void setDp_list(List<DPBean> dp_list) {
            this.dp_list = dp_list;
        }

        public List<MemberListBean> getUser_list() {
            return user_list;
        }

        public void setUser_list(List<MemberListBean> user_list) {
            this.user_list = user_list;
        }

        public static class DPBean implements Serializable, MultiItemEntity {

            /** a department: the first kind of row of the organization list */
            @Override
            public int getItemType() {
                return 0;
            }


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
