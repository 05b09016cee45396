package com.fenronix.khbuilib.ui.dialog.listener;

import android.widget.AdapterView;
import android.view.View;

/** 底部列表对话框条目点击 */
public interface OnSheetItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
