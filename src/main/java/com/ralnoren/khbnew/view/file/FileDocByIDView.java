/*
 * Receives the conf file list bean on success; a failure reaches the inherited onError with a
 * message.
 */
package com.ralnoren.khbnew.view.file;

import com.ralnoren.khbnew.ui.file.bean.ConfFileListBean;
import com.ralnoren.khbnew.view.BaseView;

public interface FileDocByIDView extends BaseView{


    void getFileDocByIdList(ConfFileListBean confrecordListBean);
}
