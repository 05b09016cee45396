package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;
import java.io.Serializable;
import java.util.List;

public class ConfListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class ConfidBean implements Serializable {

        private String time;
        private String startTime;
        private String name;
        private String cid;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

    }

    /** the two lists of the meetings tab: [0] booked (repeatList), [1] history (list) */
    public static class DataBean implements Serializable {

        private List<ConfidBean> repeatList;

        public List<ConfidBean> getRepeatList() {
            return repeatList;
        }

        public void setRepeatList(List<ConfidBean> repeatList) {
            this.repeatList = repeatList;
        }

        private List<ConfidBean> list;

        public List<ConfidBean> getList() {
            return list;
        }

        public void setList(List<ConfidBean> list) {
            this.list = list;
        }
    }
}
