// Stand-in for the Tencent IM SDK (com.tencent.imsdk) as the app calls it: its native library and cloud can't run here.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.ArrayList;
import java.util.List;

/** Groups of the in-process service (a conference's group is named by its id). */
public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    /** From what this user knows: null unless the user is in the group. */
    public TIMGroupDetailInfo queryGroupInfo(String groupId) {
        return TIMCloud.isMember(TIMManager.getInstance().getLoginUser(), groupId) ? new TIMGroupDetailInfo(groupId) : null;
    }

    public void getGroupInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfoResult>> cb) {
        List<TIMGroupDetailInfoResult> out = new ArrayList<>();
        for (String id : groupIds) if (TIMCloud.groupExists(id)) out.add(new TIMGroupDetailInfoResult(id));
        TIMCloud.post(() -> cb.onSuccess(out));
    }
}
