/*
 * Single-choice picker across five rows, each row showing its own check image when chosen. The
 * chosen row is kept as a zero-based index from 0 to 4. It is preselected from the "option"
 * argument and changed by tapping a row. Complete posts that index in a ConfAgainEvent and pops
 * back; cancel pops back without posting anything.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.home_all.event.ConfAgainEvent;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import org.greenrobot.eventbus.EventBus;

public class ConfAgainFragment extends BaseFragment {
    private static final String TAG = "ConfAgainFragment";

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.flag_1)
    ImageView flag1;
    @BindView(R.id.flag_2)
    ImageView flag2;
    @BindView(R.id.flag_3)
    ImageView flag3;
    @BindView(R.id.flag_4)
    ImageView flag4;
    @BindView(R.id.flag_5)
    ImageView flag5;

    /**
     * Zero-based index of the checked row, 0 to 4; it stays 0 when setFlag receives an unknown
     * position.
     */
    private int currentOption;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__conf_again, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }


    private void initData() {
        headerView.setHeader(getString(R.string.repeat_)).setLeftText(getString(R.string.cancel))
                .setRightText(getString(R.string.complete_))
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                    }

                    @Override
                    public void onRightClick() {
                        // Posts before popping, so subscribers get the choice while this fragment
                        // is still on the back stack.
                        EventBus.getDefault().post(new ConfAgainEvent(currentOption));
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                    }
                });
        // The argument is zero-based but setFlag takes 1 to 5, hence the +1; example: option 2
        // checks the third row. A value outside 0 to 4 matches no case, so no row is checked and
        // currentOption keeps 0.
        int option = getArguments().getInt("option", 0);
        setFlag(option + 1);
    }


    /**
     * Takes a 1-based row number, stores it minus one in currentOption and makes only that row's
     * flag visible. Any other number changes nothing.
     */
    private void setFlag(int option) {
        switch (option) {
            case 1:
                currentOption = 0;
                flag1.setVisibility(View.VISIBLE);
                flag2.setVisibility(View.GONE);
                flag3.setVisibility(View.GONE);
                flag4.setVisibility(View.GONE);
                flag5.setVisibility(View.GONE);
                break;
            case 2:
                currentOption = 1;
                flag1.setVisibility(View.GONE);
                flag2.setVisibility(View.VISIBLE);
                flag3.setVisibility(View.GONE);
                flag4.setVisibility(View.GONE);
                flag5.setVisibility(View.GONE);
                break;
            case 3:
                currentOption = 2;
                flag1.setVisibility(View.GONE);
                flag2.setVisibility(View.GONE);
                flag3.setVisibility(View.VISIBLE);
                flag4.setVisibility(View.GONE);
                flag5.setVisibility(View.GONE);
                break;
            case 4:
                currentOption = 3;
                flag1.setVisibility(View.GONE);
                flag2.setVisibility(View.GONE);
                flag3.setVisibility(View.GONE);
                flag4.setVisibility(View.VISIBLE);
                flag5.setVisibility(View.GONE);
                break;
            case 5:
                currentOption = 4;
                flag1.setVisibility(View.GONE);
                flag2.setVisibility(View.GONE);
                flag3.setVisibility(View.GONE);
                flag4.setVisibility(View.GONE);
                flag5.setVisibility(View.VISIBLE);
                break;
        }


    }

    /**
     * Row ll_time_n maps to setFlag(n), so tapping a row moves the single check mark there.
     */
    @OnClick({R.id.ll_time_1, R.id.ll_time_2, R.id.ll_time_3, R.id.ll_time_4, R.id.ll_time_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time_1:
                setFlag(1);
                break;
            case R.id.ll_time_2:
                setFlag(2);
                break;
            case R.id.ll_time_3:
                setFlag(3);
                break;
            case R.id.ll_time_4:
                setFlag(4);
                break;
            case R.id.ll_time_5:
                setFlag(5);
                break;
        }
    }
}
