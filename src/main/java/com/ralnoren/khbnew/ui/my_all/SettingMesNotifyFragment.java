/*
 * Shows four switches for message notices, shake, sound and showing contacts, read from and
 * written to local storage. refreshView loads the stored MesNotifyBean and sets each switch before
 * attaching one shared listener, so restoring the state triggers no save. Any later change saves
 * all four current states together through SpUtils.saveMesNotify. The header's back arrow pops
 * this fragment.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.my_all.bean.MesNotifyBean;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;

/**
 * 描述: 消息通知设置
 */
public class SettingMesNotifyFragment extends BaseFragment {
    private static final String TAG = "SettingMesNotifyFragment";
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.cniv_msg_notify)
    ChooseNormalItemView cnivMsgNotify;
    @BindView(R.id.cniv_shake)
    ChooseNormalItemView cnivShake;
    @BindView(R.id.cniv_voice)
    ChooseNormalItemView cnivVoice;
    @BindView(R.id.cniv_show_contact)
    ChooseNormalItemView cnivShowContact;

    /**
     * A single listener shared by all four switches; it ignores which button changed.
     */
    private CompoundButton.OnCheckedChangeListener checkedlistener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //绑定布局
        View view = inflater.inflate(R.layout.fragment_setting_mes_notify, container, false);
        ButterKnife.bind(this, view);

        initHeaderView();

        refreshView();

        return view;
    }

    //刷新item开关
    private void refreshView() {
        /**切换消息提示和震动声音*/
        MesNotifyBean bean = SpUtils.getMesNotify(mContext);
        // These are set before the listener exists, so they do not write back to storage.
        cnivMsgNotify.getmTbtn().setChecked(bean.isMesNotify());
        cnivShake.getmTbtn().setChecked(bean.isShake());
        cnivVoice.getmTbtn().setChecked(bean.isVoice());
        cnivShowContact.getmTbtn().setChecked(bean.isShowContact());

        //切换监听
        checkedlistener = (buttonView, isChecked) -> {
            // Reads all four switches, not only the changed one, so the saved record matches the
            // screen; for example turning sound off saves the other three as shown plus sound
            // false. Argument order is notify, shake, voice, showContact.
            SpUtils.saveMesNotify(mContext
                    , cnivMsgNotify.getmTbtn().isChecked()
                    , cnivShake.getmTbtn().isChecked()
                    , cnivVoice.getmTbtn().isChecked()
                    , cnivShowContact.getmTbtn().isChecked());
        };

        // Attach order does not matter, since every switch uses the same listener.
        cnivMsgNotify.getmTbtn().setOnCheckedChangeListener(checkedlistener);
        cnivVoice.getmTbtn().setOnCheckedChangeListener(checkedlistener);
        cnivShake.getmTbtn().setOnCheckedChangeListener(checkedlistener);
        cnivShowContact.getmTbtn().setOnCheckedChangeListener(checkedlistener);
    }

    //初始化titleview
    private void initHeaderView() {
        headerView.setHeader(getString(R.string.msg_notifi))
                .setLeftImage(true)
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
    }
}
