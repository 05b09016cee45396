/*
 * Holds a parsed response whose payload sits in data: a DataBean carries two strings and an
 * EnteryDataBean, which in turn carries prompt strings, an illustration string and a list of
 * buttons. Every field starts as null and changes only through its setter, and each getter returns
 * the stored reference without checks. EnteryDataBean and DataBean are sibling nested classes of
 * AdsBean, linked only through the entery_data field.
 */
package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

public class AdsBean extends BaseBean{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String entery_msg;
        private String entery_txt;
        private EnteryDataBean entery_data;

        public String getEntery_msg() {
            return entery_msg;
        }

        public void setEntery_msg(String entery_msg) {
            this.entery_msg = entery_msg;
        }

        public String getEntery_txt() {
            return entery_txt;
        }

        public void setEntery_txt(String entery_txt) {
            this.entery_txt = entery_txt;
        }

        public EnteryDataBean getEntery_data() {
            return entery_data;
        }

        public void setEntery_data(EnteryDataBean entery_data) {
            this.entery_data = entery_data;
        }
    }

    public static class EnteryDataBean {

        private String prompt_title;
        private String prompt_text;
        private String prompt_type;
        private String illustration;
        /**
         * Elements are typed as ConfDeploy.DataBean.EnteryDataBean.ButtonsBean, not as the
         * ButtonsBean nested below, so the two types do not mix.
         */
        private List<ConfDeploy.DataBean.EnteryDataBean.ButtonsBean> buttons;

        public String getPrompt_title() {
            return prompt_title;
        }

        public void setPrompt_title(String prompt_title) {
            this.prompt_title = prompt_title;
        }

        public String getPrompt_text() {
            return prompt_text;
        }

        public void setPrompt_text(String prompt_text) {
            this.prompt_text = prompt_text;
        }

        public String getPrompt_type() {
            return prompt_type;
        }

        public void setPrompt_type(String prompt_type) {
            this.prompt_type = prompt_type;
        }

        public String getIllustration() {
            return illustration;
        }

        public void setIllustration(String illustration) {
            this.illustration = illustration;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up here.
         */
        public List<ConfDeploy.DataBean.EnteryDataBean.ButtonsBean> getButtons() {
            return buttons;
        }

        public void setButtons(List<ConfDeploy.DataBean.EnteryDataBean.ButtonsBean> buttons) {
            this.buttons = buttons;
        }

        /**
         * Pairs a button label with a type string; nothing in this class reads or checks either
         * value.
         */
        public static class ButtonsBean {

            private String button_text;
            private String button_type;

            public String getButton_text() {
                return button_text;
            }

            public void setButton_text(String button_text) {
                this.button_text = button_text;
            }

            public String getButton_type() {
                return button_type;
            }

            public void setButton_type(String button_type) {
                this.button_type = button_type;
            }
        }
    }
}
