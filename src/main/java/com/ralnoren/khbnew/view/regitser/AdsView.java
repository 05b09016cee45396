/*
 * Callback contract that delivers an AdsBean result to the implementing view.
 */
package com.ralnoren.khbnew.view.regitser;

import com.ralnoren.khbnew.bean.AdsBean;
import com.ralnoren.khbnew.view.BaseView;

//闪屏广告
public interface AdsView extends BaseView {

    void onSuccess(AdsBean adsBean);

}
