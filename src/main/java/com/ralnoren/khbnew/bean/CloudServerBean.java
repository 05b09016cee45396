package com.ralnoren.khbnew.bean;

import java.io.Serializable;
import java.util.List;

public class CloudServerBean implements Serializable {

    public static class DataBean implements Serializable {

        private List<String> agreement;
        private String name;
        private int selected;

        public List<String> getAgreement() {
            return agreement;
        }

        public void setAgreement(List<String> agreement) {
            this.agreement = agreement;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

    }
}
