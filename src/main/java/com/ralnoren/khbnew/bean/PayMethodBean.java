package com.ralnoren.khbnew.bean;

import java.io.Serializable;
import java.util.List;

public class PayMethodBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<String> one;
        private List<String> two;

        public List<String> getOne() {
            return one;
        }

        public void setOne(List<String> one) {
            this.one = one;
        }

        public List<String> getTwo() {
            return two;
        }

        public void setTwo(List<String> two) {
            this.two = two;
        }

    }
}
