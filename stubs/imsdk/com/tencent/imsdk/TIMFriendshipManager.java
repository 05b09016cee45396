// Stand-in for the Tencent IM SDK (com.tencent.imsdk) as the app calls it: its native library and cloud can't run here.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Profiles of the in-process service, for the user logged in on TIMManager.getInstance(). */
public class TIMFriendshipManager {
    public static final String TIM_PROFILE_TYPE_KEY_NICK = "Tag_Profile_IM_Nick";
    public static final String TIM_PROFILE_TYPE_KEY_FACEURL = "Tag_Profile_IM_Image";

    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack cb) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me == null) {
            TIMCloud.post(() -> cb.onError(TIMCloud.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        Object nick = profile.get(TIM_PROFILE_TYPE_KEY_NICK);
        Object face = profile.get(TIM_PROFILE_TYPE_KEY_FACEURL);
        TIMCloud.setProfile(me, nick == null ? null : nick.toString(), face == null ? null : face.toString());
        TIMCloud.post(cb::onSuccess);
    }

    public void getUsersProfile(List<String> users, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> cb) {
        List<TIMUserProfile> out = new ArrayList<>();
        for (String u : users) out.add(TIMCloud.profile(u));
        TIMCloud.post(() -> cb.onSuccess(out));
    }

    /** The profile as the service has it now. */
    public TIMUserProfile queryUserProfile(String identifier) {
        return TIMCloud.profile(identifier);
    }
}
