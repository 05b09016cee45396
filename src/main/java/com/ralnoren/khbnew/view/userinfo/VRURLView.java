/*
 * Callback contract whose onShorthandListSuccess delivers a VRURLBean to the implementing view.
 */
package com.ralnoren.khbnew.view.userinfo;

import com.ralnoren.khbnew.ui.my_all.bean.VRURLBean;
import com.ralnoren.khbnew.view.BaseView;

public interface VRURLView extends BaseView {

    void onShorthandListSuccess(VRURLBean shorthandListBean);

}
