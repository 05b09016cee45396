/*
 * Shows an editable introduction text, pre-filled from the "msg" argument, and lets the user
 * confirm it or go back. The header and label come from the "isModes" flag when it is true,
 * otherwise from the "flag" argument. Confirming posts the trimmed, non-empty text as a
 * ConfIntroduceEvent on the default EventBus and then pops the back stack, while the left button
 * pops without posting.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.home_all.event.ConfIntroduceEvent;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import org.greenrobot.eventbus.EventBus;

public class ConfIntroduceFragment extends BaseFragment {

    private static final String TAG = "ConfIntroduceFragment";

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.tv_tag)
    TextView tvTag;

    /**
     * Read once from the arguments in initView; when true it decides the header and label, and the
     * "flag" value is then not used for them.
     */
    private boolean isModes;
    private String mWhereFrom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conf_introduce, container, false);
        // Binding must come before initView, which writes to headerView, etMsg and tvTag.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        Bundle arguments = getArguments();
        String msg = arguments.getString("msg");
        isModes = getArguments().getBoolean("isModes", false);
        mWhereFrom = getArguments().getString("flag");
        // A missing "msg" argument gives an empty field rather than null text.
        etMsg.setText(msg == null ? "" : msg);
        if (isModes) {
            headerView.setHeader(getString(R.string.create_class_introname));
            tvTag.setText(R.string.create_class_set_intro);
        } else {
            // Any "flag" value other than "conf" or "live" leaves the header and label as the
            // layout defines them.
            switch (mWhereFrom) {
                case "conf":
                    headerView.setHeader(getString(R.string.conf_detail));
                    tvTag.setText(R.string.set_your_conf_details);
                    break;
                case "live":
                    // 直播界面
                    headerView.setHeader(getString(R.string.live_details));
                    tvTag.setText(R.string.set_your_live_details);
                    break;
                default:
                    break;
            }
        }
        headerView.setLeftImage(true)
                .setRightText(getString(R.string.certain_))
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                    }

                    @Override
                    public void onRightClick() {
                        // Trimming makes whitespace-only input count as empty, so "   " becomes ""
                        // and shows the toast instead of posting.
                        String msg = etMsg.getText().toString().trim();
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showShort(mContext, getString(R.string.content_not_null));
                        } else {
                            // The event is posted before the fragment is popped, so the text goes
                            // out while this screen is still on the stack.
                            EventBus.getDefault().post(new ConfIntroduceEvent(msg));
                            FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                        }
                    }
                });
    }

}
