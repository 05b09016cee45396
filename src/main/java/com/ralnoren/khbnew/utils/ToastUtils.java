package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.widget.Toast;

import com.ralnoren.khbnew.R;

/**
 * The app's short messages.
 */
public class ToastUtils {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /** A request failed: its message, or when it has none (no answer from the server), "check the network". */
    public static void showErrorStatus(Context context, String msg) {
        showShort(context, TextUtils.isEmpty(msg) ? context.getString(R.string.checked_net_or_no_know) : msg);
    }
}
