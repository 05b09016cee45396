package com.ralnoren.khbnew.ui.home_all.bean;

import java.util.List;

import com.ralnoren.khbnew.base.BaseBean;
import java.io.Serializable;

public class HomeManagerBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String image;
        private String jump_type;
        private String jump_val;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getJump_type() {
            return jump_type;
        }

        public void setJump_type(String jump_type) {
            this.jump_type = jump_type;
        }

        public String getJump_val() {
            return jump_val;
        }

        public void setJump_val(String jump_val) {
            this.jump_val = jump_val;
        }

    }
}
