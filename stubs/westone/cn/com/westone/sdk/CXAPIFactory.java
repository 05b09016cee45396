// Stand-in for the westone CX share API (cn.com.westone.sdk, not served): the CX app is a service not rebuilt
// here, so the API it makes sends nothing and answers false.
package cn.com.westone.sdk;

import android.content.Context;

public class CXAPIFactory {
    public static ICXAPI createCXAPI(Context context, String appId) {
        return req -> false;
    }
}
