/*
 * Offers several ways to share the app's download link and lets the user save a bundled QR image
 * to the gallery. initView sets up the header, where the back arrow and its pop-back action exist
 * only on phones. onClickView, bound to five share rows, builds the shared text from string
 * resources plus the fixed link and hands it to WeChat, email, SMS or the clipboard, or decodes
 * the drawable and saves it.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.CommonUtils;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.OneShareUtils;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ShareErweimaFragment extends BaseFragment {


    @BindView(R.id.header_view)
    HeaderView headerView;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_erweima, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // On tablets the header gets no back arrow, and onLeftClick below does nothing there
        // either, so the page cannot be popped from its own header.
        if (!APPUtil.isTabletDevice(mContext))
            headerView.setLeftImage(true);
        headerView.setHeader(getString(R.string.share_download_link)).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                if (!APPUtil.isTabletDevice(mContext))
                    FragmentManagerUtil.popBackStack(getFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @OnClick({R.id.ll_wechat, R.id.ll_email, R.id.ll_sms, R.id.ll_link, R.id.ll_save})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat:
                // title is declared in this case and only assigned in the later cases; the switch
                // body is one scope, and each case sets the value before use.
                String title = "https://a.app.qq.com/o/simple.jsp?pkgname=com.ralnoren.khb";
                // WeChat receives the link, the hint text built around the app name, and the
                // down_free text as separate arguments, while the other channels get them joined
                // into one string.
                OneShareUtils.shareByWeChat(mContext, title, getResources().getString(R.string.down_free_hint, getResources().getString(R.string.application_name)), getResources().getString(R.string.down_free));
                break;
            case R.id.ll_email:
                title = "https://a.app.qq.com/o/simple.jsp?pkgname=com.ralnoren.khb";
                // The email subject is the app name and the body is hint, then down_free, then the
                // link with no separators in between.
                CommonUtils.sendEmail(mContext, mContext.getResources().getString(R.string.application_name), getResources().getString(R.string.down_free_hint, getResources().getString(R.string.application_name)) + getResources().getString(R.string.down_free) + title);
                break;
            case R.id.ll_sms:
                title = "https://a.app.qq.com/o/simple.jsp?pkgname=com.ralnoren.khb";
                // The SMS body is the same joined text as the email.
                CommonUtils.sendSms(mContext, "", getResources().getString(R.string.down_free_hint, getResources().getString(R.string.application_name)) + getResources().getString(R.string.down_free) + title);
                break;
            case R.id.ll_link:
                title = "https://a.app.qq.com/o/simple.jsp?pkgname=com.ralnoren.khb";
                // The same joined text is copied for pasting, and a toast confirms the copy.
                CommonUtils.copyPaintString(mContext, getResources().getString(R.string.down_free_hint, getResources().getString(R.string.application_name)) + getResources().getString(R.string.down_free) + title);
                ToastUtils.showShort(mContext, getString(R.string.copy_success));
                break;
            case R.id.ll_save:
                // The image comes from the app's own drawable erweima, so nothing is fetched
                // before saving; the toast is shown right after saveImageToGallery returns.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.erweima);
                PictrueUtils.saveImageToGallery(mContext, bitmap);
                ToastUtils.showLong(mContext, getString(R.string.save_album));
                break;
        }
    }
}
