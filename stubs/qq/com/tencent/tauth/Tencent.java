// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent, not served): QQ sign-in is not rebuilt; a result
// of the QQ sign-in requests is handed to the listener as "cancelled".
package com.tencent.tauth;

import android.content.Intent;

import com.tencent.connect.common.Constants;

public class Tencent {
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != Constants.REQUEST_LOGIN && requestCode != Constants.REQUEST_API) return false;
        return handleResultData(data, listener);
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (listener != null) listener.onCancel();
        return true;
    }
}
