package com.ralnoren.khbnew.ui.my_all.bean;

import java.io.Serializable;

public class VRURLBean implements Serializable {

    public static class InfoBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
