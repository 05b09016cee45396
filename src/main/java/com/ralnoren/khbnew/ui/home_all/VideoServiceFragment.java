package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.CommonUtils;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.OneShareUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Video customer service: the user opens his own conference room (camera on or off) and invites the service to it by
 * WeChat, e-mail, SMS or a copied text.
 */
public class VideoServiceFragment extends BaseFragment {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.btn_join_conf)
    NormalButton btnJoinConf;
    @BindView(R.id.open_camera)
    ChooseNormalItemView openCamera;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_service, container, false);
        ButterKnife.bind(this, view);
        headerView.setHeader(getString(R.string.video_customer_service)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
            }
        });
        return view;
    }

    @OnClick({R.id.btn_join_conf, R.id.itv_we_chat, R.id.itv_email, R.id.itv_short_msg, R.id.itv_copy})
    public void onViewClicked(View view) {
        UserInfoBean user = SpUtils.getUserInfo(mContext);
        String invite = getString(R.string.invite_you_conf_meet) + ": " + user.getSelf_conf();
        switch (view.getId()) {
            case R.id.btn_join_conf:
                KhbManager.startConf(mContext, user.getNickname(), user.getUid(), user.getSelf_conf(),
                        openCamera.getmTbtn().isChecked(), true);
                break;
            case R.id.itv_we_chat:
                OneShareUtils.shareByWeChat(mContext);
                break;
            case R.id.itv_email:
                CommonUtils.sendEmail(mContext, getString(R.string.invite_you_conf_meet), invite);
                break;
            case R.id.itv_short_msg:
                CommonUtils.sendSms(mContext, "", invite);
                break;
            case R.id.itv_copy:
                CommonUtils.copyPaintString(mContext, invite);
                ToastUtils.showShort(mContext, invite);
                break;
            default:
                break;
        }
    }
}
