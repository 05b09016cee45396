/*
 * Binds a settings-style list of rows, each with a text and a background icon. The first row gets
 * rounded top corners, the last row rounded bottom corners, and the rest a plain white background,
 * and the divider view is hidden on the last row.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.bean.HomeMoreBean;

import java.util.List;

public class HomeMoreAdapter extends BaseQuickAdapter<HomeMoreBean, BaseViewHolder> {
    public HomeMoreAdapter(int layoutResId, List<HomeMoreBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMoreBean item) {
        helper.setText(R.id.tv,item.getTv());
        helper.getView(R.id.iv).setBackgroundResource(item.getIv());

        // With a single item, position 0 takes this first branch and shows the divider, then the
        // check below hides it again, since 0 is also getItemCount() - 1.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.view,true);
            helper.setBackgroundRes(R.id.ll_root,R.drawable.bg_circle_white_top_5);
        } else if (helper.getLayoutPosition()  == getData().size() - 1){
            helper.setGone(R.id.view,true);
            helper.setBackgroundRes(R.id.ll_root,R.drawable.bg_circle_white_buttom_5);
        } else {
            helper.setVisible(R.id.view,true);
            helper.setBackgroundRes(R.id.ll_root,R.color.white);
        }
        if (helper.getLayoutPosition() ==getItemCount() - 1){//最后一个位置
            helper.getView(R.id.view).setVisibility(View.GONE);
        }
    }
}
