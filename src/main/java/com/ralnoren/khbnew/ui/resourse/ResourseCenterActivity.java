package com.ralnoren.khbnew.ui.resourse;

import android.os.Bundle;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.home_all.HomeDocFragment;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;

/**
 * The resource center of the home screen: the cloud space and its classes of resources (HomeDocFragment) in a screen of their own.
 */
public class ResourseCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next);
        FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), HomeDocFragment.class, R.id.frame_next, null);
    }
}
