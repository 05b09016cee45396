package com.ralnoren.khbnew.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The in-conference screen's "invite" button ("com.xiao.qaoqing", with the conference's "server" and the user's
 * "nickname"): the invitation text goes to the clipboard and the user is told, to paste it where he likes.
 */
public class YaoQingBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String server = intent.getStringExtra("server");
        String nickname = intent.getStringExtra("nickname");
        String text = (nickname == null ? "" : nickname) + " " + context.getString(com.ralnoren.khbnew.R.string.invite_you_conf_meet)
                + (server == null ? "" : ": " + server);
        CommonUtils.copyPaintString(context, text);
        ToastUtils.showShort(context, text);
    }
}
