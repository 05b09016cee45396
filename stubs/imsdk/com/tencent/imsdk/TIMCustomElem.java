// Stand-in for the Tencent IM SDK (com.tencent.imsdk) as the app calls it: its native library and cloud can't run here.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];

    public void setData(byte[] data) { this.data = data; }

    public byte[] getData() { return data; }

    @Override
    public TIMElemType getType() { return TIMElemType.Custom; }
}
