/*
 * Modal confirmation dialog that shows a company name passed to the constructor and forwards its
 * confirm and cancel clicks to listeners the caller sets. The constructor only stores the name.
 * onCreate inflates the layout, looks up the views and then wires the clicks and fills in the
 * name. Listeners are read at click time, so they may be set before or after the dialog is shown.
 */
package com.ralnoren.khbnew.ui.my_all.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

public class ChangeCompanyDialog extends Dialog {
    private TextView yes;//确定按钮
    private TextView no;//取消按钮
    private TextView tvCompanyName;//公司名称
    /**
     * Set once by the constructor and written to tvCompanyName only in initEvent, and there is no
     * setter, so the shown name is fixed after onCreate.
     */
    private String companyName;//公司名称
    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器

    /**
     * 设置取消按钮的监听
     *
     * @param onNoOnclickListener
     */
    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        // A null or never-set listener makes that button do nothing when clicked.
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

    public ChangeCompanyDialog(Context context, String companyName) {
        super(context, R.style.dialogstyle);
        this.companyName = companyName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_company);
        //按空白处不能取消对话框
        setCanceledOnTouchOutside(false);
        // setContentView must come before initView so findViewById can find the views, and
        // initView must come before initEvent because initEvent dereferences those views.
        initView();
        initEvent();


    }

    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(v -> {
            // Neither handler dismisses the dialog, and outside touches cannot cancel it, so the
            // listener has to close it or it stays open.
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });
        //设置取消按钮被点击后，向外界提供监听
        no.setOnClickListener(v -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
        tvCompanyName.setText(companyName);


    }

    private void initView() {
        yes = (TextView) findViewById(R.id.tv_sure);
        no = (TextView) findViewById(R.id.tv_cancle);
        tvCompanyName = (TextView) findViewById(R.id.tv_company_name);
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
