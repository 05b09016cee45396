/*
 * Shows a simple confirm dialog with a message and two text buttons. The constructors store the
 * message and any custom button labels, and onCreate later fills them into the dialog_conf layout,
 * using string resources for labels left empty. Clicks are passed to the optional yes/no
 * listeners. Neither click handler dismisses the dialog itself, so a listener has to call dismiss
 * when that is wanted.
 */
package com.ralnoren.khbnew.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

public class ConfDialog extends Dialog {

    private TextView yes;
    private TextView no;
    private TextView tvContact;

 /**
  * Message text put into tvContact once onCreate runs; setting it after the dialog is shown has no
  * effect on the view.
  */
 private String  contact;
    /**
     * Both labels start as empty strings, so the one- and two-argument constructors fall back to
     * the resource labels in onCreate.
     */
    private String  yesText="";
    private String  noText="";

    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }
    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public ConfDialog(Context context,  String contact) {
        super(context, R.style.dialogstyle);
        // Kept so onCreate can read the default label strings from resources.
        this.context=context;
        this.contact = contact;

    }

    public ConfDialog(Context context,  String contact, String yesText) {
        super(context, R.style.dialogstyle);
        this.context=context;
        this.contact = contact;
        this.yesText=yesText;

    }

    public ConfDialog(Context context,  String contact, String yesText,String noText) {
        super(context, R.style.dialogstyle);
        this.context=context;
        this.contact = contact;
        this.yesText=yesText;
        this.noText=noText;

    }

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById returns null until then and
        // the later setText calls would fail.
        setContentView(R.layout.dialog_conf);
        setCanceledOnTouchOutside(true);
        initView();
        initEvent();

        tvContact.setText(contact);
        // An empty or missing yesText picks the certain_ string resource; noText falls back to
        // cancel in the same way.
        if(TextUtils.isEmpty(yesText)){
            yes.setText(context.getResources().getString(R.string.certain_));
        }else {
            yes.setText(yesText);

        }
        if(TextUtils.isEmpty(noText)){
            no.setText(context.getResources().getString(R.string.cancel));
        }else {
            no.setText(noText);
        }

    }


    private void initEvent() {
        yes.setOnClickListener(v -> {

            // The listener field is read when the click happens, so it can be set at any time
            // before the user taps.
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

    private void initView() {
        yes = (TextView) findViewById(R.id.tv_call);
        no = (TextView) findViewById(R.id.tv_cancle);
        tvContact = (TextView) findViewById(R.id.tv_contact);
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }

}
