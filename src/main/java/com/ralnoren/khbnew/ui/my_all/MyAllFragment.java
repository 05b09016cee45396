/*
 * Inflates the tablet or the phone layout of the "my" section, chosen by APPUtil.isTabletDevice,
 * and binds it with ButterKnife. The public static id holds R.id.frame for other classes to use;
 * it is not final, so it can be reassigned.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.APPUtil;

/**
 * 我的模块 父Fragment
 */
public class MyAllFragment extends BaseFragment{

    public static int id=R.id.frame;



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = null;
        if (APPUtil.isTabletDevice(mContext)){
            rootView = inflater.inflate(R.layout.fragment_my_all_pad, container, false);
        }else {
            rootView =inflater.inflate(R.layout.fragment_my_all, container, false);
        }
        if (null != rootView) {
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

}
