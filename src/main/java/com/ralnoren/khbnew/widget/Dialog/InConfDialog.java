package com.ralnoren.khbnew.widget.Dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.ralnoren.khbnew.R;

/**
 * Entering a conference failed: the reason (none given: the network is down) and an OK button.
 */
public class InConfDialog {

    private final AlertDialog dialog;

    public InConfDialog(Context context) {
        this(context, context.getString(R.string.checked_net_or_no_know));
    }

    public InConfDialog(Context context, String message) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.certain_, (d, which) -> d.dismiss())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
