/*
 * Shows a screen for picking one of four conference modes and reports the choice through EventBus.
 * Which option rows appear is decided by switches read from SpUtils, and the currently chosen mode
 * is marked by showing only its icon. The confMode string is shared by the initial setup, the row
 * click handler and the header's confirm button. Confirm posts a ConfModeEvent with the latest
 * value and leaves the screen, while cancel leaves without posting anything. ButterKnife must bind
 * the views before initView runs, since initView touches every field.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.home_all.event.ConfModeEvent;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import org.greenrobot.eventbus.EventBus;

public class ConfModeFragment extends BaseFragment {

	/**
	 * These fields stay null until ButterKnife.bind runs in onCreateView.
	 */
	@BindView(R.id.header_view)
	HeaderView  headerView;
	@BindView(R.id.rl_voice_conf_call)
	RelativeLayout rlVoiceConfCall;
	@BindView(R.id.rl_online_training_meeting)
	RelativeLayout rlOnlineTrainingMeeting;
	@BindView(R.id.tv_voice_conf_call)
	TextView tvVoiceConfCall;
	@BindView(R.id.tv_online_training_meeting)
    TextView tvOnlineTrainingMeeting;
	@BindView(R.id.view_voice_conf_call)
	View     viewVoiceConfCall;
    @BindView(R.id.view_voice_conf_call1)
    View     viewVoiceConfCall1;
	@BindView(R.id.view_online_training_meeting)
	View     viewOnlineTrainingMeeting;

	/**
	 * Five rows are bound here but only four have a check icon, and the rl_ehs row is not in the
	 * click list, so it can be shown but never selected.
	 */
	@BindView(R.id.rl_freeCamera)
	RelativeLayout rlFreeCamera;
	@BindView(R.id.rl_mainBroadcast)
	RelativeLayout rlMainBroadcast;
	@BindView(R.id.rl_mainCamera)
	RelativeLayout rlMainCamera;
	@BindView(R.id.rl_intercom)
	RelativeLayout rlIntercom;
	@BindView(R.id.rl_ehs)
	RelativeLayout rlEhs;

	@BindView(R.id.iv_freeCamera)
	ImageView ivFreeCamera;
	@BindView(R.id.iv_mainBroadcast)
	ImageView ivMainBroadcast;
	@BindView(R.id.iv_mainCamera)
	ImageView ivMainCamera;
	@BindView(R.id.iv_intercom)
	ImageView ivIntercom;

	@BindView(R.id.tv_freeCamera)
	TextView tvFreeCamera;
	@BindView(R.id.tv_mainBroadcast)
	TextView tvMainBroadcast;
	@BindView(R.id.tv_mainCamera)
	TextView tvMainCamera;
	@BindView(R.id.tv_intercom)
	TextView tvIntercom;
	@BindView(R.id.tv_ehs)
	TextView tvEhs;

	@BindView(R.id.view_freeCamera)
	View viewFreeCamera;
	@BindView(R.id.view_mainBroadcast)
	View viewMainBroadcast;
	@BindView(R.id.view_mainCamera)
	View viewMainCamera;
	@BindView(R.id.view_intercom)
	View viewIntercom;
	@BindView(R.id.view_ehs)
	View viewEhs;

	@BindView(R.id.view_freeCamera1)
	View viewFreeCamera1;
	@BindView(R.id.view_mainBroadcast1)
	View viewMainBroadcast1;
	@BindView(R.id.view_mainCamera1)
	View viewMainCamera1;
	@BindView(R.id.view_intercom1)
	View viewIntercom1;
	@BindView(R.id.view_ehs1)
	View viewEhs1;


	/**
	 * Holds one of "freeCamera", "mainBroadcast", "mainCamera" or "intercom" when set by a row
	 * tap; the argument value is taken as given and is not validated.
	 */
	private String confMode;


	/**
	 * Inflates without attaching to the container because the fragment system adds the returned
	 * view itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		 View view= inflater.inflate(R.layout.fragment_conf_mode, container, false);
		// Must come before initView, which dereferences the bound fields.
		ButterKnife.bind(this, view);
		// Requires an arguments bundle, since getArguments() is dereferenced directly; when the
		// bundle lacks the "confMode" key the mode starts as "freeCamera".
		confMode = getArguments().getString("confMode", "freeCamera");
		initView();
		return view;
	}

	private void initView() {
		// Each switch shows or hides its row together with its label and two companion views, so a
		// disabled option leaves no empty slot. The switches object is fetched again for every
		// check.
		if (SpUtils.getConfModeSwitches(mContext).isFreeCamera()) {
            rlFreeCamera.setVisibility(View.VISIBLE);
            viewFreeCamera.setVisibility(View.VISIBLE);
            tvFreeCamera.setVisibility(View.VISIBLE);
            viewFreeCamera1.setVisibility(View.VISIBLE);
        } else {
            rlFreeCamera.setVisibility(View.GONE);
            viewFreeCamera.setVisibility(View.GONE);
            tvFreeCamera.setVisibility(View.GONE);
            viewFreeCamera1.setVisibility(View.GONE);
        }
        if (SpUtils.getConfModeSwitches(mContext).isMainBroadcast()) {
            rlMainBroadcast.setVisibility(View.VISIBLE);
            viewMainBroadcast.setVisibility(View.VISIBLE);
            tvMainBroadcast.setVisibility(View.VISIBLE);
            viewMainBroadcast1.setVisibility(View.VISIBLE);
        } else {
            rlMainBroadcast.setVisibility(View.GONE);
            viewMainBroadcast.setVisibility(View.GONE);
            tvMainBroadcast.setVisibility(View.GONE);
            viewMainBroadcast1.setVisibility(View.GONE);
        }
        if (SpUtils.getConfModeSwitches(mContext).isMainCamera()) {
            rlMainCamera.setVisibility(View.VISIBLE);
            viewMainCamera.setVisibility(View.VISIBLE);
            tvMainCamera.setVisibility(View.VISIBLE);
            viewMainCamera1.setVisibility(View.VISIBLE);
        } else {
            rlMainCamera.setVisibility(View.GONE);
            viewMainCamera.setVisibility(View.GONE);
            tvMainCamera.setVisibility(View.GONE);
            viewMainCamera1.setVisibility(View.GONE);
        }
        if (SpUtils.getConfModeSwitches(mContext).isIntercom()) {
            rlIntercom.setVisibility(View.VISIBLE);
            viewIntercom.setVisibility(View.VISIBLE);
            tvIntercom.setVisibility(View.VISIBLE);
            viewIntercom1.setVisibility(View.VISIBLE);
        } else {
            rlIntercom.setVisibility(View.GONE);
            viewIntercom.setVisibility(View.GONE);
            tvIntercom.setVisibility(View.GONE);
            viewIntercom1.setVisibility(View.GONE);
        }
        if (SpUtils.getConfModeSwitches(mContext).isEHSfieldOperation()) {
            rlEhs.setVisibility(View.VISIBLE);
            viewEhs.setVisibility(View.VISIBLE);
            tvEhs.setVisibility(View.VISIBLE);
            viewEhs1.setVisibility(View.VISIBLE);
        } else {
            rlEhs.setVisibility(View.GONE);
            viewEhs.setVisibility(View.GONE);
            tvEhs.setVisibility(View.GONE);
            viewEhs1.setVisibility(View.GONE);
        }


        if (SpUtils.getConfModeSwitches(mContext).isVoiceSeminar()) {
            rlVoiceConfCall.setVisibility(View.VISIBLE);
            viewVoiceConfCall.setVisibility(View.VISIBLE);
            tvVoiceConfCall.setVisibility(View.VISIBLE);
            viewVoiceConfCall1.setVisibility(View.VISIBLE);
        } else {
            rlVoiceConfCall.setVisibility(View.GONE);
            viewVoiceConfCall.setVisibility(View.GONE);
            tvVoiceConfCall.setVisibility(View.GONE);
            viewVoiceConfCall1.setVisibility(View.GONE);
        }
        // Unlike the other groups, the training group has only three views, because there is no
        // second companion view for it.
        if (SpUtils.getConfModeSwitches(mContext).isTrainingConference()) {
            rlOnlineTrainingMeeting.setVisibility(View.VISIBLE);
            viewOnlineTrainingMeeting.setVisibility(View.VISIBLE);
            tvOnlineTrainingMeeting.setVisibility(View.VISIBLE);
        } else {
            rlOnlineTrainingMeeting.setVisibility(View.GONE);
            viewOnlineTrainingMeeting.setVisibility(View.GONE);
            tvOnlineTrainingMeeting.setVisibility(View.GONE);
        }
        // Marks the starting choice. For example, an argument of "mainCamera" leaves only
        // ivMainCamera visible. Any other string matches no case, so the icons keep their layout
        // visibility. A mode whose row was hidden above still gets its icon set.
        switch (confMode) {
            case "freeCamera":
                ivFreeCamera.setVisibility(View.VISIBLE);
                ivMainBroadcast.setVisibility(View.GONE);
                ivMainCamera.setVisibility(View.GONE);
                ivIntercom.setVisibility(View.GONE);
                break;
            case "mainBroadcast":
                ivFreeCamera.setVisibility(View.GONE);
                ivMainBroadcast.setVisibility(View.VISIBLE);
                ivMainCamera.setVisibility(View.GONE);
                ivIntercom.setVisibility(View.GONE);
                break;
            case "mainCamera":
                ivFreeCamera.setVisibility(View.GONE);
                ivMainBroadcast.setVisibility(View.GONE);
                ivMainCamera.setVisibility(View.VISIBLE);
                ivIntercom.setVisibility(View.GONE);
                break;
            case "intercom":
                ivFreeCamera.setVisibility(View.GONE);
                ivMainBroadcast.setVisibility(View.GONE);
                ivMainCamera.setVisibility(View.GONE);
                ivIntercom.setVisibility(View.VISIBLE);
                break;
        }


		// Title, cancel and complete labels come from string resources, and the builder calls
		// chain on the returned HeaderView.
		headerView.setHeader(getString(R.string.conf_mode))
				.setLeftText(getString(R.string.cancel_))
				.setRightText(getString(R.string.complete_))
				.setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
					@Override
					public void onLeftClick() {
						// Cancel discards any row taps made on this screen, because no event is
						// posted before leaving.
						FragmentManagerUtil.popBackStack(getFragmentManager(), mContext);
					}

					@Override
					public void onRightClick() {
						// The event carries whatever confMode holds now: the argument value, or
						// the last row tapped. It is posted before the pop so listeners get it
						// while this fragment is still on the stack.
						EventBus.getDefault().post(new ConfModeEvent(confMode));
						// Confirm pops through the activity's support fragment manager, while
						// cancel uses getFragmentManager().
						FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
					}
				});
	}

	/**
	 * Only these four rows respond to taps; the voice, training and EHS rows have no handler here.
	 */
	@OnClick({R.id.rl_freeCamera, R.id.rl_mainBroadcast, R.id.rl_mainCamera, R.id.rl_intercom})
	public void onClickView(View view) {
		// Each case repeats the icon pattern from initView and also records the mode string, so a
		// later confirm posts the row tapped last.
		switch (view.getId()) {
			case R.id.rl_freeCamera:
				ivFreeCamera.setVisibility(View.VISIBLE);
				ivMainBroadcast.setVisibility(View.GONE);
				ivMainCamera.setVisibility(View.GONE);
				ivIntercom.setVisibility(View.GONE);
				confMode = "freeCamera";
				break;
			case R.id.rl_mainBroadcast:
				ivFreeCamera.setVisibility(View.GONE);
				ivMainBroadcast.setVisibility(View.VISIBLE);
				ivMainCamera.setVisibility(View.GONE);
				ivIntercom.setVisibility(View.GONE);
				confMode = "mainBroadcast";
				break;
			case R.id.rl_mainCamera:
				ivFreeCamera.setVisibility(View.GONE);
				ivMainBroadcast.setVisibility(View.GONE);
				ivMainCamera.setVisibility(View.VISIBLE);
				ivIntercom.setVisibility(View.GONE);
				confMode = "mainCamera";
				break;
			case R.id.rl_intercom:
				ivFreeCamera.setVisibility(View.GONE);
				ivMainBroadcast.setVisibility(View.GONE);
				ivMainCamera.setVisibility(View.GONE);
				ivIntercom.setVisibility(View.VISIBLE);
				confMode = "intercom";
				break;
			// The annotation binds only the four ids handled above, so this branch is not reached
			// through these bindings.
			default:
				break;
		}
	}
}
