/*
 * Receives the conf video list bean on success; a failure reaches the inherited onError with a
 * message.
 */
package com.ralnoren.khbnew.view.file;

import com.ralnoren.khbnew.ui.file.bean.ConfVideoListBean;
import com.ralnoren.khbnew.view.BaseView;

public interface VideoFileView extends BaseView{
    void getVideoIndexList(ConfVideoListBean confVideoListBean);
}
