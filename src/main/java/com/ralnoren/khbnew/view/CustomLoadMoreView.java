/*
 * Supplies the list adapter's load-more footer layout, with the view ids shown while loading and
 * after a failed load.
 */
package com.ralnoren.khbnew.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ralnoren.khbnew.R;

public class CustomLoadMoreView extends LoadMoreView {

    @Override public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override protected int getLoadingViewId() {
        return R.id.tv_load_more;
    }
    @Override public boolean isLoadEndGone() {
        return true;
    }
    @Override protected int getLoadFailViewId() {
        return R.id.tv_load_more_fail;
    }

    /**
     * Returns 0 because no end view is given; isLoadEndGone returning true asks the adapter to
     * hide that state instead.
     */
    @Override protected int getLoadEndViewId() {
        return 0;
    }
}
