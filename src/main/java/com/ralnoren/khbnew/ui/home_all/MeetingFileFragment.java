package com.ralnoren.khbnew.ui.home_all;

import com.ralnoren.khbnew.ui.my_all.ConfDocFragment;

/**
 * The cloud space's tab of conference files: the same list as the "meeting_files" space (ConfDocFragment).
 */
public class MeetingFileFragment extends ConfDocFragment {
}
