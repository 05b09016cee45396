package com.ralnoren.khbnew.ui.yingjian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.ralnoren.khbnew.base.BaseBean;

public class TerminalListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** Parcelable: the terminal tapped in the list is handed to the order screen (ActivityZhinengOrder). */
    public static class DataBean implements Parcelable {

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                DataBean bean = new DataBean();
                bean.image = in.readString();
                bean.monthPrice = in.readString();
                bean.name = in.readString();
                bean.quarterPrice = in.readString();
                bean.yearPrice = in.readString();
                bean.price = in.readString();
                bean.id = in.readString();
                return bean;
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(image);
            dest.writeString(monthPrice);
            dest.writeString(name);
            dest.writeString(quarterPrice);
            dest.writeString(yearPrice);
            dest.writeString(price);
            dest.writeString(id);
        }

        private String image;
        private String monthPrice;
        private String name;
        private String quarterPrice;
        private String yearPrice;
        private String price;
        private String id;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMonthPrice() {
            return monthPrice;
        }

        public void setMonthPrice(String monthPrice) {
            this.monthPrice = monthPrice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getQuarterPrice() {
            return quarterPrice;
        }

        public void setQuarterPrice(String quarterPrice) {
            this.quarterPrice = quarterPrice;
        }

        public String getYearPrice() {
            return yearPrice;
        }

        public void setYearPrice(String yearPrice) {
            this.yearPrice = yearPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }
}
