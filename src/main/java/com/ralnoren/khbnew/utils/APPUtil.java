package com.ralnoren.khbnew.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.ralnoren.khbnew.base.KHBApplication;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Facts about the app and the device that every request to the web API carries.
 */
public class APPUtil {

    private static boolean lockScreen;

    private static Context context() {
        return KHBApplication.getApp().getApplicationContext();
    }

    public static String getVersionName() {
        return CommonUtils.getVersionName(context());
    }

    public static String getDeviceID() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The channel the app was published on: the manifest's meta-data "CHANNEL", else "official". */
    public static String getChannelName() {
        try {
            ApplicationInfo info = context().getPackageManager().getApplicationInfo(context().getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "official";
    }

    public static String getPhoneModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    /** The language chosen in the app's settings, else the device's. */
    public static String getLanguage() {
        String language = SpUtils.getLocalLanguage(context());
        return TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
    }

    /** A tablet (large or bigger screen): the app then shows its pad layouts, list and details side by side. */
    public static boolean isTabletDevice(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Opens the installer on the update APK downloaded last (its path is kept by SpUtils.setApkUrl). */
    public static void installApk(Context context) {
        File apk = new File(SpUtils.getApkUrl(context));
        if (!apk.exists()) {
            LogUtils.e("installApk: no file " + apk);
            return;
        }
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            LogUtils.e("installApk: " + e);
        }
    }

    /** The screen is off (LockScreenReceiver). */
    public static boolean isLockScreen() {
        return lockScreen;
    }

    public static void setLockScreen(boolean locked) {
        lockScreen = locked;
    }

    public static int getVersionCode() {
        return CommonUtils.getVersionCode(context());
    }

    /** No screen of the app is in front (a call then comes as a notification). */
    public static boolean isApplicationBackground(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /** Deletes the update APK downloaded last, before a new one is fetched. */
    public static void removeOldApk(Context context) {
        String path = SpUtils.getApkUrl(context);
        if (!TextUtils.isEmpty(path)) {
            File apk = new File(path);
            if (apk.exists() && !apk.delete()) {
                LogUtils.e("removeOldApk: can't delete " + apk);
            }
        }
    }
}
