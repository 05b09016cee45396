// Stand-in for the Tencent IM SDK (com.tencent.imsdk) as the app calls it: its native library and cloud can't run here.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    final List<TIMElem> elems = new ArrayList<>();
    String sender;
    boolean self = true;
    TIMConversationType convType;
    String convPeer;

    /** @return 0 when added, 1 for no element */
    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) { return elems.get(i); }

    public int getElementCount() { return elems.size(); }

    /** Nothing is pushed off this process, so the settings are not kept. */
    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) { }

    public String getSender() { return sender; }

    public boolean isSelf() { return self; }

    /** The conversation it belongs to, as seen by this process's user. */
    public TIMConversation getConversation() {
        return convType == null ? null : TIMManager.getInstance().getConversation(convType, convPeer);
    }

    /** Answers from the service's profiles at once. */
    public void getSenderProfile(TIMValueCallBack<TIMUserProfile> cb) {
        cb.onSuccess(TIMCloud.profile(sender));
    }

    /** The copy that lands in a receiver's conversation. */
    TIMMessage copyFor(TIMConversationType type, String peer) {
        TIMMessage m = new TIMMessage();
        m.elems.addAll(elems);
        m.sender = sender;
        m.self = false;
        m.convType = type;
        m.convPeer = peer;
        return m;
    }
}
