/*
 * Binds conference record rows into a list. The date label shows only on the first row of each run
 * of rows that share the same time value.
 */
package com.ralnoren.khbnew.ui.file.adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.file.bean.ConfrecordListBean;
import com.ralnoren.khbnew.utils.TextUtils;

public class ItemFileAdapter extends BaseQuickAdapter<ConfrecordListBean.DataBean, BaseViewHolder> {
    public ItemFileAdapter(int item_meeting) {
        super(item_meeting);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfrecordListBean.DataBean item) {
        Log.v("videofilelist99",helper.getLayoutPosition()+"");
        // Visibility is set in both branches because holders are reused; otherwise a stale GONE
        // could hide the date on a new group. Times A, A, B give shown, hidden, shown.
        if(helper.getLayoutPosition()>0)
        {
            if(item.getTime().equals(getItem(helper.getLayoutPosition() - 1).getTime()))
            {
                helper.getView(R.id.tv_date).setVisibility(View.GONE);
            }else{
                helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
            }
        }else{
            helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_meetname, item.getName());
        helper.setText(R.id.tv_meetid, TextUtils.addFlag(item.getSerial()));
        helper.setText(R.id.tv_date, item.getTime());
        // startTime must contain a space, and the token after it is shown; for example, "x 09:30"
        // shows "09:30".
        helper.setText(R.id.tv_time, item.getStartTime().split(" ")[1]);

    }
}
