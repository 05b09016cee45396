/*
 * A confirm dialog that shows one contact string between two buttons and passes each click to an
 * optional callback. The constructor only stores the text. onCreate inflates the layout, looks up
 * the views, wires the clicks and only then fills tvContact, so the views exist before they are
 * touched.
 */
package com.ralnoren.khbnew.ui.home_all.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

public class ClosePlanDialog extends Dialog {
    private String contact;
    private TextView yes, no, tvContact;

    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public ClosePlanDialog(Context context,String contact) {
        super(context, R.style.dialogstyle);
        this.contact = contact;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_close_plan);
        // Only outside touches are blocked; cancelability is left unchanged, so the back key can
        // still cancel the dialog.
        this.setCanceledOnTouchOutside(false);
        initView();
        initEvent();
        tvContact.setText(contact);
    }

    private void initEvent() {
        //确定按钮事件
        yes.setOnClickListener(view -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });
        no.setOnClickListener(view -> {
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


    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

}
