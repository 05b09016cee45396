package com.ralnoren.khbnew.ui.contact_all;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * Adding members to the company: from the phone's contacts (AddContactFragment) or by typing a number
 * (AddInputFragment).
 */
public class AddMemberFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_member, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.add_memeber)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
            }
        });
        view.findViewById(R.id.tv_add_contact).setOnClickListener(v -> open(new AddContactFragment(), "AddContactFragment"));
        view.findViewById(R.id.tv_add_input).setOnClickListener(v -> open(new AddInputFragment(), "AddInputFragment"));
        return view;
    }

    private void open(BaseFragment fragment, String tag) {
        if (APPUtil.isTabletDevice(mContext)) {
            FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), fragment.getClass(), ContactAllFragment.id, null);
        } else {
            Intent intent = new Intent(mContext, NextActivity.class);
            intent.putExtra("tag", tag);
            startActivity(intent);
        }
    }
}
