// Stand-in for the Tencent IM SDK (com.tencent.imsdk) as the app calls it: its native library and cloud can't run here.
// A TIMManager is one client of the in-process service (TIMCloud): getInstance() is this app's; another
// new TIMManager() is a second device, so two logged-in users in one process exchange messages.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static TIMManager instance;

    private volatile String user;
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<TIMRefreshListener> refreshListeners = new CopyOnWriteArrayList<>();

    public static synchronized TIMManager getInstance() {
        if (instance == null) instance = new TIMManager();
        return instance;
    }

    /** Any identifier is an account; the user signature is the app server's affair and is not checked here. */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (identifier == null || identifier.isEmpty()) {
            TIMCloud.post(() -> cb.onError(TIMCloud.ERR_INVALID, "empty identifier"));
            return;
        }
        if (user != null && !user.equals(identifier)) TIMCloud.logout(this);
        user = identifier;
        TIMCloud.login(this);
        TIMCloud.post(this::refreshed);
        TIMCloud.post(cb::onSuccess);
    }

    public void logout(TIMCallBack cb) {
        TIMCloud.logout(this);
        user = null;
        TIMCloud.post(this::refreshed);
        if (cb != null) TIMCloud.post(cb::onSuccess);
    }

    public String getLoginUser() {
        return user;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        if (type == TIMConversationType.Group) TIMCloud.join(user, peer);
        return new TIMConversation(this, type, peer);
    }

    /** The logged-in user's conversations, latest first. */
    public List<TIMConversation> getConversationList() {
        List<TIMCloud.Conv> cs = TIMCloud.convs(user);
        cs.sort((a, b) -> Long.compare(b.time, a.time));
        List<TIMConversation> out = new ArrayList<>();
        for (TIMCloud.Conv c : cs) out.add(new TIMConversation(this, c.type, c.peer));
        return out;
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        return TIMCloud.delete(user, type, peer);
    }

    /** Nothing is pushed off this process, so the settings are not kept. */
    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addRefreshListener(TIMRefreshListener listener) {
        refreshListeners.add(listener);
    }

    void deliver(TIMMessage msg) {
        List<TIMMessage> msgs = new ArrayList<>();
        msgs.add(msg);
        for (TIMMessageListener l : messageListeners) l.onNewMessages(msgs);
    }

    void refreshed() {
        for (TIMRefreshListener l : refreshListeners) l.onRefresh();
    }
}
