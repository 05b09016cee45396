package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.contact_all.ContactAllFragment;
import com.ralnoren.khbnew.ui.contact_all.LocalContactListFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;

class HomeFragmentClosure7 implements Runnable {
    private final HomeFragment homeFragment;

    HomeFragmentClosure7(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void run() {

        if (SpUtils.getSwitches(homeFragment.mContext).getAddressbook_show().isContacts() && TextUtils.isEmpty(SpUtils.getLocalContact(homeFragment.mContext))) {
            homeFragment.getLocalContact();
        }
        if (APPUtil.isTabletDevice(homeFragment.mContext)) {


            if (homeFragment.tag != 2) {
                LocalContactListFragment contactListFragment = new LocalContactListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("flag", "click");
                bundle.putString("title", homeFragment.getString(R.string.invite_use));
                FragmentManagerUtil.replaceFragment(homeFragment.getActivity().getSupportFragmentManager(),
                        contactListFragment.getClass(), ContactAllFragment.id, bundle);
                homeFragment.tag = 2;
            }
        } else {

            Intent intent = new Intent(homeFragment.mContext, NextActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("flag", "click");
            bundle.putString("title", homeFragment.getString(R.string.invite_use));
            intent.putExtras(bundle);
            intent.putExtra("tag", "LocalContactListFragment");
            homeFragment.startActivity(intent);


        }
    }
}
