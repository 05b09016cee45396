// Stand-in for the Tencent IM SDK (com.tencent.imsdk) as the app calls it: its native library and cloud can't run here.
package com.tencent.imsdk;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
