package com.ralnoren.khbnew.ui.home_all.bean;

import java.util.List;

import com.ralnoren.khbnew.base.BaseBean;
import java.io.Serializable;

public class SpaceclassBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<ButtonsInfoBean> buttons_info;

        public List<ButtonsInfoBean> getButtons_info() {
            return buttons_info;
        }

        public void setButtons_info(List<ButtonsInfoBean> buttons_info) {
            this.buttons_info = buttons_info;
        }

        private Object image;
        private String name;
        private String space_type;
        private String description;
        private String id;

        public Object getImage() {
            return image;
        }

        public void setImage(Object image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSpace_type() {
            return space_type;
        }

        public void setSpace_type(String space_type) {
            this.space_type = space_type;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public static class ButtonsInfoBean implements Serializable {

            private String button_type;

            public String getButton_type() {
                return button_type;
            }

            public void setButton_type(String button_type) {
                this.button_type = button_type;
            }

            private String button_text;

            public String getButton_text() {
                return button_text;
            }

            public void setButton_text(String button_text) {
                this.button_text = button_text;
            }

        }

    }
}
