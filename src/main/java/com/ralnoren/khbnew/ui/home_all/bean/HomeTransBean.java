package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;
import java.io.Serializable;
import java.util.List;

public class HomeTransBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String avatar;
        private String nickname;
        private String source_language;
        private String translate_language;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSource_language() {
            return source_language;
        }

        public void setSource_language(String source_language) {
            this.source_language = source_language;
        }

        public String getTranslate_language() {
            return translate_language;
        }

        public void setTranslate_language(String translate_language) {
            this.translate_language = translate_language;
        }

    }
}
