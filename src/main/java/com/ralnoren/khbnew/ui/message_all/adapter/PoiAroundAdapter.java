/*
 * Binds place rows with a title, an address line and a check mark that is shown only for items
 * flagged as checked.
 */
package com.ralnoren.khbnew.ui.message_all.adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.message_all.bean.ItemPoiBean;

public class PoiAroundAdapter extends BaseQuickAdapter<ItemPoiBean, BaseViewHolder> {

    public PoiAroundAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemPoiBean item) {
        Log.i("PoiAroundAdapter", item.toString());
        helper.setText(R.id.tv_name, item.getPoiItem().getTitle());
        // City, district and snippet are joined with no separator, so "A", "B" and "C" give "AB C"
        // only if the parts carry their own spaces, otherwise "ABC".
        helper.setText(R.id.tv_address, item.getPoiItem().getCityName() + item.getPoiItem().getAdName() + item.getPoiItem().getSnippet());
        // Both branches set visibility because a recycled row would otherwise keep the previous
        // item's state.
        if (item.isCheck()) {
            helper.getView(R.id.image).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.image).setVisibility(View.GONE);
        }
    }

}
