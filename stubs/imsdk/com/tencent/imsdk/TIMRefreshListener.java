// Stand-in for the Tencent IM SDK (com.tencent.imsdk) as the app calls it: its native library and cloud can't run here.
package com.tencent.imsdk;

/** Told when the conversation list of the logged-in user changed (message, read, delete, login, logout). */
public interface TIMRefreshListener {
    void onRefresh();
}
