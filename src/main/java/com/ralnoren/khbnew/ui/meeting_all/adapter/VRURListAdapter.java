/*
 * Binds each VRURLBean.InfoBean to a list row: the row's title container is hidden and only the
 * item's name is written into conf_name.
 */
package com.ralnoren.khbnew.ui.meeting_all.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.my_all.bean.VRURLBean;

/**
 * vr列表
 */
public class VRURListAdapter extends BaseQuickAdapter<VRURLBean.InfoBean, BaseViewHolder> {

    private FragmentActivity fragmentActivity;



    public VRURListAdapter(int layoutResId) {
        super(layoutResId);

    }


    @Override
    protected void convert(BaseViewHolder helper, VRURLBean.InfoBean item) {


        // The title container is hidden for every row, whatever its position, so rows never show a
        // title block.
        LinearLayout ll_title_name = helper.getView(R.id.ll_title_name);
        ll_title_name.setVisibility(View.GONE);
        helper.setText(R.id.conf_name, item.getName());

    }

}
