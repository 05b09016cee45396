/*
 * Inflates one of four home layouts and publishes two of its child views through static fields.
 * The layout depends on the KHBApplication.ISWEIHAI flag and on whether the device is a tablet.
 * Because view and frameLayout are static, they hold the views of the most recently created
 * instance and stay set after that instance's view is gone.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.utils.APPUtil;

public class HomeAllFragment extends BaseFragment {

    /**
     * This is the id of the container that frameLayout is looked up from in onCreateView.
     */
    public static int id = R.id.frame;

    public static FrameLayout frameLayout;
    public static View view;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // For example, a tablet with ISWEIHAI false gets fragment_home_all_pad. Every layout must
        // contain view_all and frame, or the lookups below return null.
        if (KHBApplication.ISWEIHAI) {
            if (APPUtil.isTabletDevice(mContext)) {
                view = inflater.inflate(R.layout.fragment_home_weihai_all_pad, container, false);
            } else {
                view = inflater.inflate(R.layout.fragment_home_weihai_all, container, false);
            }
        } else {
            if (APPUtil.isTabletDevice(mContext)) {
                view = inflater.inflate(R.layout.fragment_home_all_pad, container, false);
            } else {
                view = inflater.inflate(R.layout.fragment_home_all, container, false);
            }
        }
        ButterKnife.bind(this, view);//绑定初始化
        // The class name is needed here because the local variable view hides the static field.
        HomeAllFragment.view = view.findViewById(R.id.view_all);
        frameLayout = view.findViewById(R.id.frame);
        return view;
    }

}
