/*
 * Hosts a join-meeting screen: onCreate reads "type" (default 0) and "isEdit" (default false) from
 * the launching intent and hands them, plus a fixed titleType of 1, to a new JoinConfFragment
 * placed in frame_main. Back handling finishes normally and ends the whole process when
 * AppManager's activity stack holds at most one entry.
 */
package com.ralnoren.khbnew.ui.login;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.home_all.JoinConfFragment;
import com.ralnoren.khbnew.utils.AppManager;

/*
 *加入会议
 * */
public class JoinConfActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_conf);
        ButterKnife.bind(this);
        Log.v("joinconfactivity", "来自这里");
        initView(getIntent().getIntExtra("type", 0), getIntent().getBooleanExtra("isEdit", false));
    }

    private void initView(int type, boolean isEdit) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        JoinConfFragment joinConfFragment = new JoinConfFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // titleType is always 1 from this activity, whatever the intent carries.
        bundle.putInt("titleType", 1);
        bundle.putBoolean("isEdit", isEdit);//控制是否允许编辑
        joinConfFragment.setArguments(bundle);
        // replace removes any fragment already in frame_main, so re-running initView leaves only
        // one fragment there.
        fragmentTransaction.replace(R.id.frame_main, joinConfFragment);
        fragmentTransaction.commit();

    }

    /*
     * 重写返回键
     * */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Checked after super.onBackPressed; at a stack size of 1 or 0 the process is killed
        // instead of returning to another screen.
        if (AppManager.activityStack.size() <= 1) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
