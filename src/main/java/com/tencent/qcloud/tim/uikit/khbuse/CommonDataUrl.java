package com.tencent.qcloud.tim.uikit.khbuse;

/**
 * Settings shared by the app and its IM screens: the web API's main URL (set from the server setting,
 * SpUtils.saveMainUrl), the name of the downloaded update, and the flavour of the build (the ordinary app by default).
 */
public class CommonDataUrl {

    public static boolean ISPAD = false;
    public static boolean ISSHUIWUJU = false;
    public static boolean ISCHENGXUN = false;
    public static String buglyId = "";

    private static String mainUrl = "";
    private static String appName = "";

    public static String getMainUrl() {
        return mainUrl;
    }

    public static void setMainUrl(String url) {
        mainUrl = url;
    }

    public static String getAppName() {
        return appName;
    }

    public static void setAppName(String name) {
        appName = name;
    }
}
