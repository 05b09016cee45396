/*
 * Success hands back only a message string; failures reach the inherited onError.
 */
package com.ralnoren.khbnew.view.conf;

import com.ralnoren.khbnew.view.BaseView;

/**
 * 编辑会议
 */

public interface EditConfView extends BaseView{

    void onEditConfSuccess(String mag);
}
