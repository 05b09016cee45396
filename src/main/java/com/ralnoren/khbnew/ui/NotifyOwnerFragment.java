/*
 * Shows a screen with a back-arrow header and four rows that each send the same invite, the
 * notify_owner text plus CommonDataUrl.getMainUrl(), over a different channel. ButterKnife binds
 * the header and routes every row click into onClickView, which picks the channel by view id. The
 * message row asks for confirmation first and may then open the contact tab of MainActivity.
 */
package com.ralnoren.khbnew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.CommonUtils;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.NotifyOwnerDialog;
import com.ralnoren.khbnew.utils.OneShareUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

public class NotifyOwnerFragment extends BaseFragment {

    /**
     * Assigned during ButterKnife.bind in onCreateView, so it is valid only after that call.
     */
    @BindView(R.id.header_view)
    HeaderView headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notify_owner, container, false);
        ButterKnife.bind(this, view);

        headerView.setHeader(getString(R.string.notify)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                // Pops this fragment off the host activity's back stack; getActivity() must not be
                // null when the arrow is tapped.
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(),mContext);
            }

            @Override
            public void onRightClick() {
            }
        });
        return view;
    }

    /**
     * The ids listed here must match the cases below; an id without a case is silently ignored.
     */
    @OnClick({ R.id.ll_msg, R.id.ll_sms, R.id.ll_wechat, R.id.ll_email})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_msg:
                //复制会议链接
                NotifyOwnerDialog confStartDialog = new NotifyOwnerDialog(mContext, getString(R.string.notify_text_dialog));
                // The text is copied only after the user confirms, and the dialog is dismissed
                // first.
                confStartDialog.setYesOnclickListener(() -> {
                    confStartDialog.dismiss();
                    CommonUtils.copyPaintString(mContext,getString(R.string.notify_owner) + CommonDataUrl.getMainUrl());
                    // This TextUtils is the app's own utility class, not the Android one.
                    if (!TextUtils.isEmpty(SpUtils.getToken(mContext))){
                        // The contact tab opens only when a token exists and the address-book
                        // switch is on; otherwise the copy is the only effect.
                        if (SpUtils.getSwitches(mContext).isAddress_book()){
                        Intent intent1 = new Intent(mContext,MainActivity.class);
                        intent1.putExtra("tagId","contact");
                        startActivity(intent1);}
                    }
                });
                confStartDialog.setNoOnclickListener(() -> confStartDialog.dismiss());
                confStartDialog.show();
                break;
            case R.id.ll_sms:
                // An empty recipient is passed, so the user chooses who receives the SMS.
                CommonUtils.sendSms(mContext, "", getString(R.string.notify_owner) + CommonDataUrl.getMainUrl());
                break;
            case R.id.ll_wechat:
                // WeChat gets the URL, the app name and the invite text as separate arguments, not
                // the concatenated string the other channels use.
                OneShareUtils.shareByWeChat(mContext,CommonDataUrl.getMainUrl(),mContext.getResources().getString(R.string.application_name),getString(R.string.notify_owner));
                break;
            case R.id.ll_email:
                // The app name is used as the email subject and the invite text plus URL as the
                // body.
                CommonUtils.sendEmail(mContext,mContext.getResources().getString(R.string.application_name),getString(R.string.notify_owner) + CommonDataUrl.getMainUrl());
                break;
        }
    }

}
