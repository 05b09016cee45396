/*
 * A non-cancelable-by-outside-touch dialog that shows a notification text with a confirm and a
 * cancel button. The text and optional button labels come from the constructors, and empty labels
 * fall back to string resources. Button clicks are forwarded to listeners registered through the
 * setters. The click handlers themselves do not dismiss the dialog, so the caller's listener
 * decides what happens next.
 */
package com.ralnoren.khbnew.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

public class NotifyOwnerDialog extends Dialog {
    private Context context;
    private TextView yes;
    private TextView no,tvContact;
    /**
     * Button labels default to empty, which makes onCreate use the resource strings.
     */
    private String contact,yesText ="",noText ="";
    /**
     * May be null; a click is then ignored.
     */
    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器

    /**
     * 设置取消按钮的监听
     *
     * @param onNoOnclickListener
     */
    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 设置确定按钮的监听
     *
     * @param onYesOnclickListener
     */
    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    public NotifyOwnerDialog(Context context, String notification) {
        // Each constructor applies the same custom dialog style; the overloads differ only in
        // which labels they override.
        super(context, R.style.dialogstyle);
        this.context = context;
        this.contact = notification;
    }
    public NotifyOwnerDialog(Context context, String notification, String yesText) {
        super(context, R.style.dialogstyle);
        this.context = context;
        this.contact = notification;
        this.yesText = yesText;
    }
    public NotifyOwnerDialog(Context context,String notification, String yesText,String noText) {
        super(context, R.style.dialogstyle);
        this.context = context;
        this.contact = notification;
        this.yesText = yesText;
        this.noText = noText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because the findViewById lookups need it;
        // initView in turn must run before the listeners and texts are applied.
        setContentView(R.layout.dialog_notify_owner);
        // Touching outside does not close the dialog; only the buttons or back handling can.
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
        tvContact.setText(contact);
        if (TextUtils.isEmpty(yesText)){
            yes.setText(context.getResources().getString(R.string.certain_));
        }else {
            yes.setText(yesText);
        }
        if (TextUtils.isEmpty(noText)){
            no.setText(context.getResources().getString(R.string.cancel));
        }else {
            no.setText(noText);
        }
    }

    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener((v) -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });
        no.setOnClickListener((v) -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });

    }

    private void initView() {
        yes = (TextView) findViewById(R.id.tv_call);
        no = (TextView) findViewById(R.id.tv_cancle);
        tvContact = (TextView) findViewById(R.id.tv_contact);
    }

    /**
     * 自定义接口，来定义取消按钮的监听回调
     */
    public interface onNoOnclickListener {
        public void onNoClick();
    }

    /**
     * 自定义接口，来定义确定按钮的监听回调
     */
    public interface onYesOnclickListener {
        public void onYesClick();
    }

}
