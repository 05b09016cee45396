/*
 * Inflates the message screen container, using the tablet layout when APPUtil reports a tablet and
 * the phone layout otherwise, then binds its views; the static id names the frame that
 * NotifyFragment adds detail fragments into on tablets.
 */
package com.ralnoren.khbnew.ui.message_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.APPUtil;

public class MessageAllFragment extends BaseFragment {

    public static int id = R.id.frame;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView;
        if (APPUtil.isTabletDevice(mContext)) {
            rootView = inflater.inflate(R.layout.fragment_message_all_pad, container, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_message_all, container, false);
        }

        ButterKnife.bind(this, rootView);


        return rootView;
    }


}
