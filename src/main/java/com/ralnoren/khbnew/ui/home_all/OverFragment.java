/*
 * Shows a full-screen loading image and caption taken from the arguments, then after three seconds
 * starts a conference with the stored user's nickname and uid and the "conf_id" argument. While
 * its view exists it is registered on the default EventBus, and a FinishActivityEvent makes
 * AppManager finish an activity. onDestroyView cancels the pending start and unregisters from the
 * bus.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.StatusBarUtil;
import com.ralnoren.khbnew.web.FinishActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OverFragment extends BaseFragment {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Created on the thread that builds the fragment, so the delayed start runs on that thread's
     * looper.
     */
    private final Handler mHandler = new Handler();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_over, container, false);
        // Must stay paired with the unregister in onDestroyView; registering the same object twice
        // makes EventBus throw.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, inflate);
        StatusBarUtil.fullScreen(mContext);

        initView();
        return inflate;
    }

    private void initView() {
        Glide.with(mContext).load(getArguments().getString("loading_image")).into(iv);
        tv.setText(getArguments().getString("loading_word"));

        // The runnable calls getActivity() and getArguments() when it fires, so it is removed in
        // onDestroyView before the view goes away.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KhbManager.startConf(getActivity(), SpUtils.getUserInfo(mContext).getNickname(), SpUtils.getUserInfo(mContext).getUid(), getArguments().getString("conf_id"), true, false, false);
            }
        }, 3000);


    }


    /**
     * Delivered on the main thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishActivityEvent finishActivityEvent) {
        AppManager.getAppManager().finishActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending callback and message, including the delayed
        // conference start.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
