// Stand-in for the Tencent IM SDK (com.tencent.imsdk) as the app calls it: its native library and cloud can't run here.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** A conversation of the user logged in on a TIMManager, kept by the in-process service. */
public class TIMConversation {
    private final TIMManager manager;
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMManager manager, TIMConversationType type, String peer) {
        this.manager = manager;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() { return type; }

    public String getPeer() { return peer; }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        TIMCloud.send(manager, type, peer, msg, cb);
    }

    public long getUnreadMessageNum() {
        TIMCloud.Conv c = TIMCloud.conv(manager.getLoginUser(), type, peer, false);
        return c == null ? 0 : c.unread;
    }

    public TIMMessage getLastMsg() {
        TIMCloud.Conv c = TIMCloud.conv(manager.getLoginUser(), type, peer, false);
        return c == null || c.msgs.isEmpty() ? null : c.msgs.get(c.msgs.size() - 1);
    }

    /** Up to count messages before lastMsg (null: the newest), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        List<TIMMessage> out = new ArrayList<>();
        TIMCloud.Conv c = TIMCloud.conv(manager.getLoginUser(), type, peer, false);
        if (c != null) {
            synchronized (TIMCloud.class) {
                int end = lastMsg == null ? c.msgs.size() : c.msgs.indexOf(lastMsg);
                for (int i = end - 1; i >= 0 && out.size() < count; i--) out.add(c.msgs.get(i));
            }
        }
        TIMCloud.post(() -> cb.onSuccess(out));
    }

    /** Marks everything read up to now. */
    public void setReadMessage(TIMMessage msg, TIMCallBack cb) {
        TIMCloud.read(manager.getLoginUser(), type, peer);
        if (cb != null) TIMCloud.post(cb::onSuccess);
    }
}
