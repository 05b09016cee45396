package com.ralnoren.khbnew.ui.login;

import com.ralnoren.khbnew.base.BaseActivity;

class GuideActivityClosure2 implements BaseActivity.ConfPermissionsListener {
    final GuideActivity activity;

    GuideActivityClosure2(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfPermissionsError() {

    }

    @Override
    public void onConfPermissionsSuccess() {

    }
}
