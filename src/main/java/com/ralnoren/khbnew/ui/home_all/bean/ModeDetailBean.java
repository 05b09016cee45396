package com.ralnoren.khbnew.ui.home_all.bean;

import java.util.List;

import com.ralnoren.khbnew.base.BaseBean;
import java.io.Serializable;

public class ModeDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String valuationType;
        private String price_unit;
        private int main;
        private String name;
        private List<InfoBean> info;
        private String discountsPrice;
        private String quarterdiscountsPrice;
        private String time_unit;
        private String detail;
        private String participant;
        private int index;
        private String optionKey;
        private List<OptionListBean> optionList;
        private String image;
        private String mode_image;

        public String getValuationType() {
            return valuationType;
        }

        public void setValuationType(String valuationType) {
            this.valuationType = valuationType;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        public void setPrice_unit(String price_unit) {
            this.price_unit = price_unit;
        }

        public int getMain() {
            return main;
        }

        public void setMain(int main) {
            this.main = main;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public String getDiscountsPrice() {
            return discountsPrice;
        }

        public void setDiscountsPrice(String discountsPrice) {
            this.discountsPrice = discountsPrice;
        }

        public String getQuarterdiscountsPrice() {
            return quarterdiscountsPrice;
        }

        public void setQuarterdiscountsPrice(String quarterdiscountsPrice) {
            this.quarterdiscountsPrice = quarterdiscountsPrice;
        }

        public String getTime_unit() {
            return time_unit;
        }

        public void setTime_unit(String time_unit) {
            this.time_unit = time_unit;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getParticipant() {
            return participant;
        }

        public void setParticipant(String participant) {
            this.participant = participant;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getOptionKey() {
            return optionKey;
        }

        public void setOptionKey(String optionKey) {
            this.optionKey = optionKey;
        }

        public List<OptionListBean> getOptionList() {
            return optionList;
        }

        public void setOptionList(List<OptionListBean> optionList) {
            this.optionList = optionList;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMode_image() {
            return mode_image;
        }

        public void setMode_image(String mode_image) {
            this.mode_image = mode_image;
        }

        public static class InfoBean implements Serializable {

            private String time_type;
            private String totalMoney;
            private String payMoney;
            private String startTime;
            private String endTime;
            private boolean click;
            private String discountsPrice;
            private String time_unit;
            private String price_unit;
            private String name;
            private String price;

            public String getTime_type() {
                return time_type;
            }

            public void setTime_type(String time_type) {
                this.time_type = time_type;
            }

            public String getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(String totalMoney) {
                this.totalMoney = totalMoney;
            }

            public String getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(String payMoney) {
                this.payMoney = payMoney;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public boolean isClick() {
                return click;
            }

            public void setClick(boolean click) {
                this.click = click;
            }

            public String getDiscountsPrice() {
                return discountsPrice;
            }

            public void setDiscountsPrice(String discountsPrice) {
                this.discountsPrice = discountsPrice;
            }

            public String getTime_unit() {
                return time_unit;
            }

            public void setTime_unit(String time_unit) {
                this.time_unit = time_unit;
            }

            public String getPrice_unit() {
                return price_unit;
            }

            public void setPrice_unit(String price_unit) {
                this.price_unit = price_unit;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

        }

        public static class OptionListBean implements Serializable {

            private int index;
            private List<InfoBeanX> info;
            private String discountsPrice;
            private String quarterdiscountsPrice;
            private String optionKey;

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public List<InfoBeanX> getInfo() {
                return info;
            }

            public void setInfo(List<InfoBeanX> info) {
                this.info = info;
            }

            public String getDiscountsPrice() {
                return discountsPrice;
            }

            public void setDiscountsPrice(String discountsPrice) {
                this.discountsPrice = discountsPrice;
            }

            public String getQuarterdiscountsPrice() {
                return quarterdiscountsPrice;
            }

            public void setQuarterdiscountsPrice(String quarterdiscountsPrice) {
                this.quarterdiscountsPrice = quarterdiscountsPrice;
            }

            public String getOptionKey() {
                return optionKey;
            }

            public void setOptionKey(String optionKey) {
                this.optionKey = optionKey;
            }

            public static class InfoBeanX implements Serializable {

                private String totalMoney;
                private String payMoney;
                private String price;

                public String getTotalMoney() {
                    return totalMoney;
                }

                public void setTotalMoney(String totalMoney) {
                    this.totalMoney = totalMoney;
                }

                public String getPayMoney() {
                    return payMoney;
                }

                public void setPayMoney(String payMoney) {
                    this.payMoney = payMoney;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

            }

        }

    }
}
