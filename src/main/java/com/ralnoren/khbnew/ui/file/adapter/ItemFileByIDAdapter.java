/*
 * Binds conference file rows to a name, a time and an icon chosen from the source type string.
 */
package com.ralnoren.khbnew.ui.file.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.file.bean.ConfFileListBean;

public class ItemFileByIDAdapter extends BaseQuickAdapter<ConfFileListBean.DataBean, BaseViewHolder> {
    public ItemFileByIDAdapter(int item_meeting) {
        super(item_meeting);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfFileListBean.DataBean item) {
        Log.v("videofilelist99",helper.getLayoutPosition()+"");
        helper.setText(R.id.tv_meetname, item.getSource_name());
        helper.setText(R.id.tv_time, item.getTime());
        // Any source_type containing "txt" anywhere gets file_ppt_icon; every other value,
        // including an empty one, gets file_pic_icon. A null source_type throws here.
        if(item.getSource_type().contains("txt")){
            helper.getView(R.id.img).setBackground(mContext.getResources().getDrawable(R.mipmap.file_ppt_icon));
        }else {
            helper.getView(R.id.img).setBackground(mContext.getResources().getDrawable(R.mipmap.file_pic_icon));
        }
    }
}
