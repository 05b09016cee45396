/*
 * Receives the conf record list bean for the index on success; failures reach the inherited
 * onError.
 */
package com.ralnoren.khbnew.view.file;

import com.ralnoren.khbnew.ui.file.bean.ConfrecordListBean;
import com.ralnoren.khbnew.view.BaseView;

public interface FileView extends BaseView{

    void getConfrecordIndexList(ConfrecordListBean confrecordListBean);
}
