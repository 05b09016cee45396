package com.ralnoren.khbnew.ui.home_all;

/**
 * The cloud space's tab of the user's own files: the cloud list of type 1.
 */
public class MyFileFragment extends TeamFragment {

    @Override
    protected int cloudType() {
        return 1;
    }
}
