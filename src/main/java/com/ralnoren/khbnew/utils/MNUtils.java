package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.os.Environment;

import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.io.File;

/**
 * Where the app's update is downloaded: DownloadService asks the DownloadManager for the app's downloads folder and
 * the app's name.
 */
public class MNUtils {

    public static String getUpdateAPKFilePath(Context context) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), CommonDataUrl.getAppName()).getAbsolutePath();
    }
}
