/*
 * Lets the user enter a new room or studio name and hands it back to the screen that opened it.
 * The opener passes `type` and the current `name` in the arguments. Save trims the input; a
 * non-empty result is posted as a `PrivateConfNameEvent` before the fragment pops itself, and an
 * empty one only shows a toast.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.home_all.event.PrivateConfNameEvent;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.MaxTextLengthFilter;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import org.greenrobot.eventbus.EventBus;

/**
 * Description 个人房间会议名称
 */
public class EditPrivateConfInfoConfNameFragment extends BaseFragment {
    private static final String TAG = "EditPrivateConfInfoConfNameFragment";

    @BindView(R.id.header_view)
    HeaderView headerView;

    @BindView(R.id.et_name)
    EditText etName;

    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_user_info_conf_name, container, false);
        ButterKnife.bind(this, view);
        // Type 0 selects the conference-room title. Any other value selects the studio title.
        type = getArguments().getInt("type", 0);
        initView();
        return view;
    }

    private void initView() {
        headerView.setHeader(getString(type == 0 ? R.string.conf_home_name : R.string.the_name_of_the_studio)).setLeftText(getString(R.string.cancel_)).setRightText(getString(R.string.save_)).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                // Cancel pops this fragment without posting anything, so the caller keeps its old
                // name.
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
                // Whitespace-only input counts as empty. For example, "  " trims to "", so the
                // toast is shown and the fragment stays open.
                if (!TextUtils.isEmpty(etName.getText().toString().trim())) {
                    // `EditPrivateConfInfoFragment.onUpdateConfName` receives this event and shows
                    // the trimmed name.
                    EventBus.getDefault().post(new PrivateConfNameEvent(etName.getText().toString().trim()));
                    FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.meeting_room_name));
                }
            }
        });
        // Input length is capped by `MaxTextLengthFilter`, with 30 as its limit.
        etName.setFilters(new InputFilter[]{new MaxTextLengthFilter(mContext, 30)});
        String name = getArguments().getString("name");
        // The old name goes in as a hint, not as text, so the field starts empty. Pressing save
        // without typing shows the toast rather than resubmitting the old name.
        etName.setHint(name);
    }

}
