package com.ralnoren.khbnew.ui.shuiwuju;

import android.os.Bundle;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.meeting_all.MeetingFragment;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;

/**
 * The main screen of the tax bureau edition (CommonDataUrl.ISSHUIWUJU), which has only the conferences: the meetings
 * screen. The ordinary app opens MainActivity instead.
 */
public class ShuiWuJuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next);
        FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), MeetingFragment.class, R.id.frame_next, null);
    }
}
