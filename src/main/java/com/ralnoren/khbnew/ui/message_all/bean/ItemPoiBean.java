package com.ralnoren.khbnew.ui.message_all.bean;

import java.io.Serializable;

public class ItemPoiBean implements Serializable {

    private PoiItemBean poiItem;
    private boolean check;

    public PoiItemBean getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(PoiItemBean poiItem) {
        this.poiItem = poiItem;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public static class PoiItemBean implements Serializable {

        private String title;
        private String cityName;
        private String adName;
        private String snippet;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAdName() {
            return adName;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public String getSnippet() {
            return snippet;
        }

        public void setSnippet(String snippet) {
            this.snippet = snippet;
        }

    }
}
