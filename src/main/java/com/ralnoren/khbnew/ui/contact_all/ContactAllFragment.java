package com.ralnoren.khbnew.ui.contact_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;

/**
 * The contacts tab: its first screen (ContactFragment) under @id/frame, where the tab's further screens are added.
 */
public class ContactAllFragment extends BaseFragment {

    public static int id = R.id.frame;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_all, container, false);
    }
}
