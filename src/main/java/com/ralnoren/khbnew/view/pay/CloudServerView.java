/*
 * Callback contract that delivers a CloudServerBean result to the implementing view.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.bean.CloudServerBean;
import com.ralnoren.khbnew.view.BaseView;

public interface CloudServerView extends BaseView {
    void getCloudServer(CloudServerBean bean);
}
