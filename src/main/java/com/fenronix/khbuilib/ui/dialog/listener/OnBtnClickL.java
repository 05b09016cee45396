package com.fenronix.khbuilib.ui.dialog.listener;

import android.app.Dialog;

/** 对话框按钮点击 (Java: 回调的 dialog 参数可空可不空, 调用方两种写法都有) */
public interface OnBtnClickL {
    void onBtnClick(Dialog dialog);
}
