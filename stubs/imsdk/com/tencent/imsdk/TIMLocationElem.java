// Stand-in for the Tencent IM SDK (com.tencent.imsdk) as the app calls it: its native library and cloud can't run here.
package com.tencent.imsdk;

public class TIMLocationElem extends TIMElem {
    private double latitude;
    private double longitude;
    private String desc = "";

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public double getLatitude() { return latitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public double getLongitude() { return longitude; }

    public void setDesc(String desc) { this.desc = desc; }

    public String getDesc() { return desc; }

    @Override
    public TIMElemType getType() { return TIMElemType.Location; }
}
