/*
 * Pages a ready-made list of ImageViews in a ViewPager, where each page is the image view itself.
 * A view is added to the container when the pager needs it and removed when the pager drops it; a
 * null list yields zero pages.
 */
package com.ralnoren.khbnew.ui.login.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

//引导页的数据适配器
public class GuidePageAdapter extends PagerAdapter {
    private List<ImageView> imageViews;

    public GuidePageAdapter(List<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageViews!=null?imageViews.size():0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view itself is returned as the page key, which lets isViewFromObject match pages by
        // identity.
        container.addView(imageViews.get(position));
        return imageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(imageViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
