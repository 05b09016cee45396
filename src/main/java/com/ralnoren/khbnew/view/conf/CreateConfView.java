/*
 * Receives the cid bean when creating a conf succeeds; failures come through onError with a
 * message.
 */
package com.ralnoren.khbnew.view.conf;

import com.ralnoren.khbnew.ui.home_all.bean.CidBean;
import com.ralnoren.khbnew.view.BaseView;

public interface CreateConfView extends BaseView {

    void onCreateConfSuccess(CidBean cidBean);
}
