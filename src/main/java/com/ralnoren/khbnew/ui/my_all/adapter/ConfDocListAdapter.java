/*
 * Binds document rows to a name and a time and opens the document when a row is tapped. The tap
 * builds a page address from the row's url and packs it with the row name into a Bundle. It then
 * adds CommonWebFragment into the MessageAllFragment.id container on tablets, or starts
 * NextActivity with the bundle on phones.
 */
package com.ralnoren.khbnew.ui.my_all.adapter;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.CommonWebFragment;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.message_all.MessageAllFragment;
import com.ralnoren.khbnew.ui.my_all.bean.ConfDocListBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.TextUtils;

import java.util.List;

public class ConfDocListAdapter extends BaseQuickAdapter<ConfDocListBean.DataBean, BaseViewHolder> {

    private FragmentActivity fragmentActivity;

    public ConfDocListAdapter(int layoutResId, FragmentActivity activity) {
        super(layoutResId);
        this.fragmentActivity = activity;
    }

    public ConfDocListAdapter(int layoutId, FragmentActivity activity, List<ConfDocListBean.DataBean> items) {
        super(layoutId, items);
        this.fragmentActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ConfDocListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, item.getTime());
        helper.itemView.setOnClickListener(v -> {
            String url = "image".equals(item.getFile_type()) ? item.getUrl() !=null?item.getUrl():"" : item.getUrl() !=null?"file:///android_asset/index.html?"+item.getUrl():"";
            // The check uses the item's url, not the built one, so a row without a url ignores
            // taps.
            if (!TextUtils.isEmpty(item.getUrl())) {
                Bundle bundle = new Bundle();
                bundle.putString("header", item.getName());
                bundle.putString("url", url);
                bundle.putBoolean("share",false);
                if (APPUtil.isTabletDevice(mContext)) {
                    CommonWebFragment uploadMediaFragment = new CommonWebFragment();
                    FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(), uploadMediaFragment.getClass(), MessageAllFragment.id, bundle);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtras(bundle);
                    // NextActivity receives the fragment's name as the tag extra, alongside the
                    // header, url and share extras.
                    intent.putExtra("tag", "CommonWebFragment");
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
