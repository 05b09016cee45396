/*
 * Entry screen that routes to login, server settings or joining a conference, and asks for
 * conference permissions on start. On API 23 and above, onCreate installs a permission listener
 * whose success and error callbacks are empty, then requests the permissions, so the result does
 * not change what this screen does. Back press closes every activity tracked by AppManager instead
 * of only this one.
 */
package com.ralnoren.khbnew.ui.zhifa;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.login.JoinConfActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.login.SetServerActivity;
import com.ralnoren.khbnew.utils.AppManager;

public class ZhifaGuideActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifa_guide);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((BaseActivity) mContext).setConfPermissionsListener(new ConfPermissionsListener() {
                @Override
                public void onConfPermissionsSuccess() {

                }

                @Override
                public void onConfPermissionsError() {

                }
            });
            ((BaseActivity) mContext).requestConfPermissions();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @OnClick({R.id.btn_login, R.id.tv_set_server, R.id.btn_join_conf, R.id.btn_room_on_line})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_login:
                intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_set_server:
                intent = new Intent(mContext, SetServerActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_join_conf:
                intent = new Intent(mContext, JoinConfActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_room_on_line:
                intent = new Intent(mContext, JoinConfActivity.class);
                intent.putExtra("isEdit",true);
                startActivity(intent);
                break;
        }
    }
    @Override
    public void onBackPressed() {
        AppManager.getAppManager().finishAllActivity();
    }
}
