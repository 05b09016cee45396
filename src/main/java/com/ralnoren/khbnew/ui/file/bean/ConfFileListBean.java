package com.ralnoren.khbnew.ui.file.bean;

import com.ralnoren.khbnew.base.BaseBean;
import java.io.Serializable;
import java.util.List;

public class ConfFileListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String source_name;
        private String time;
        private List<String> source_type;

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSource_name() {
            return source_name;
        }

        public void setSource_name(String source_name) {
            this.source_name = source_name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<String> getSource_type() {
            return source_type;
        }

        public void setSource_type(List<String> source_type) {
            this.source_type = source_type;
        }

    }

    public static class DataObject implements Serializable {

    }
}
