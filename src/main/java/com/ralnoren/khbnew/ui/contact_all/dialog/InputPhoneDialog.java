/*
 * Dialog that asks for a phone number and hands the trimmed input to a listener when submit is
 * pressed; cancel only dismisses. Every constructor builds the view at once, so setHeader can be
 * called before show() and returns the dialog for chaining. Submitting neither dismisses the
 * dialog nor checks the number, leaving both to the listener.
 */
package com.ralnoren.khbnew.ui.contact_all.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

/**
 * 描述：输入手机号码拨打电话
 */

public class InputPhoneDialog extends Dialog {
    private OnclickListener onclickListener;
    private TextView tvTitle;

    public InputPhoneDialog(Context context) {
        super(context);
        initView(context);
    }

    public InputPhoneDialog(Context context, int theme) {
        //传入自定义style
        super(context, theme);
        initView(context);
    }

    public InputPhoneDialog(Context context, boolean flag, DialogInterface.OnCancelListener listener) {
        super(context, flag, listener);
        initView(context);
    }

    /**
     * The layout is inflated with a null parent, so its root's layout params are not applied and
     * the dialog window sizes it.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_phone, null);

        Button btnCancle = (Button) view.findViewById(R.id.btn_cancle);
        Button btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        EditText etPhone = (EditText) view.findViewById(R.id.et_main);
        btnCancle.setOnClickListener(view1 -> dismiss());

        // setOnclickListener must be called before the user can tap submit, because the field is
        // invoked without a null check. Input " 123 " arrives as "123".
        btnSubmit.setOnClickListener(view12 -> onclickListener.onclick(etPhone.getText().toString().trim()));
        //添加视图
        setContentView(view);
    }

    public void setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    public interface OnclickListener {
        void onclick(String phone);
    }

    public InputPhoneDialog setHeader(String header) {
        tvTitle.setText(header);
        return this;
    }
}
