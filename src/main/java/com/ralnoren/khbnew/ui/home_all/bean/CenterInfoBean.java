package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;
import java.io.Serializable;
import java.util.List;

public class CenterInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String image;
        private String title;
        private String explanation;
        private List<BottonButtonsBean> botton_buttons;
        private String loading_image;
        private String loading_word;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getExplanation() {
            return explanation;
        }

        public void setExplanation(String explanation) {
            this.explanation = explanation;
        }

        public List<BottonButtonsBean> getBotton_buttons() {
            return botton_buttons;
        }

        public void setBotton_buttons(List<BottonButtonsBean> botton_buttons) {
            this.botton_buttons = botton_buttons;
        }

        public String getLoading_image() {
            return loading_image;
        }

        public void setLoading_image(String loading_image) {
            this.loading_image = loading_image;
        }

        public String getLoading_word() {
            return loading_word;
        }

        public void setLoading_word(String loading_word) {
            this.loading_word = loading_word;
        }

        public static class BottonButtonsBean implements Serializable {

            private String picture;
            private String jump_type;
            private String loading_image;
            private String loading_word;
            private String conf_id;
            private String url;

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getJump_type() {
                return jump_type;
            }

            public void setJump_type(String jump_type) {
                this.jump_type = jump_type;
            }

            public String getLoading_image() {
                return loading_image;
            }

            public void setLoading_image(String loading_image) {
                this.loading_image = loading_image;
            }

            public String getLoading_word() {
                return loading_word;
            }

            public void setLoading_word(String loading_word) {
                this.loading_word = loading_word;
            }

            public String getConf_id() {
                return conf_id;
            }

            public void setConf_id(String conf_id) {
                this.conf_id = conf_id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

        }

    }
}
