/*
 * Confirmation dialog for placing a call: it shows a message with a call button and a cancel
 * button, and each button forwards to an optional listener. Message and labels must be set before
 * the dialog is first shown, because onCreate copies them into the views only once. Clicking
 * outside does not close it, and neither button dismisses it, so the listeners must do so.
 */
package com.ralnoren.khbnew.ui.contact_all.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

public class CallDialog extends Dialog {
    private TextView yes;
    private TextView no;
    private TextView messageTv;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private String messageStr;
    private String yesStr, noStr;

    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        // A null label keeps the layout's default text. The listener is stored even when it is
        // null, and a null listener leaves that button doing nothing.
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    public CallDialog(Context context) {
        super(context, R.style.dialogstyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call);
        setCanceledOnTouchOutside(false);
        // The order matters: initView must find the views before initData and initEvent use them.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        // Listener fields are read at click time, so a listener set after showing still takes
        // effect, unlike the labels.
        yes.setOnClickListener(v -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });
        no.setOnClickListener(v -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
    }

    private void initData() {
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    private void initView() {
        yes = (TextView) findViewById(R.id.tv_call);
        no = (TextView) findViewById(R.id.tv_cancle);
        messageTv = (TextView) findViewById(R.id.tv_call_phone);
    }

    public void setMessage(String str) {
        messageStr = str;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
