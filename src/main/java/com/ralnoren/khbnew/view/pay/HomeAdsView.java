/*
 * Callback contract that delivers a HomeAdsBean result to the implementing view.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.bean.HomeAdsBean;
import com.ralnoren.khbnew.view.BaseView;

public interface HomeAdsView extends BaseView {
    void onGetAdsView(HomeAdsBean homeAdsBean);
}
