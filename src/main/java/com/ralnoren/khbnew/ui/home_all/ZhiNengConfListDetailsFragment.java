package com.ralnoren.khbnew.ui.home_all;

/**
 * The details of a smart terminal's conference: the conference details screen (ConfListDetailsFragment).
 */
public class ZhiNengConfListDetailsFragment extends ConfListDetailsFragment {
}
