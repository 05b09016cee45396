/*
 * Shows the meeting room screen: it sets the layout, binds the header, and sets the header's
 * title, back image and right image. The right image has two variants, chosen by
 * CommonDataUrl.ISPAD, and the left button closes the screen through AppManager.
 */
package com.ralnoren.khbnew.ui.contact_all.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

public class MeetingRoomActivity extends BaseActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_room);
        // Binding has to happen before initView, because initView uses headerView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // When ISPAD is true the white icon is used, otherwise the regular one;
        // setRightImage(true) below then makes it visible.
        if (CommonDataUrl.ISPAD) {
            headerView.setRightImageRes(R.drawable.invite_contant_white);
        } else {
            headerView.setRightImageRes(R.drawable.invite_contant);
        }
        headerView.setHeader(getString(R.string.meet_room)).setLeftImage(true).setRightImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {
            }
        });
    }
}
