/*
 * Inflates the meeting area's root view, choosing a tablet or phone layout by device type, and
 * binds annotated views into it. The static id names the container that tablet screens elsewhere
 * in this package add fragments into.
 */
package com.ralnoren.khbnew.ui.meeting_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.APPUtil;

public class MeetingAllFragment extends BaseFragment {

    public static int id = R.id.frame;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view ;
        // Tablets get the separate pad layout; every other device gets the phone layout.
        if(APPUtil.isTabletDevice(mContext)){
            view = inflater.inflate(R.layout.fragment_meeting_all_pad,container,false);

        }else{
            view = inflater.inflate(R.layout.fragment_meeting_all,container,false);
        }

        ButterKnife.bind(this, view);
        return view;
    }
}
