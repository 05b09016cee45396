// Stand-in for the Tencent IM cloud behind com.tencent.imsdk: one in-process service keeping accounts, profiles,
// each user's conversations (messages, unread counts) and group members. TIMManager sessions log in to it;
// messages reach every session logged in as the receiver, and wait in its conversations while none is.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class TIMCloud {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID = 6017;

    static final class Conv {
        final TIMConversationType type;
        final String peer;
        final List<TIMMessage> msgs = new ArrayList<>();
        int unread;
        long time;

        Conv(TIMConversationType type, String peer) {
            this.type = type;
            this.peer = peer;
        }
    }

    private static final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private static final Map<String, Map<String, Conv>> convs = new HashMap<>();
    private static final Map<String, Set<String>> groups = new HashMap<>();
    private static final List<TIMManager> sessions = new ArrayList<>();

    private TIMCloud() {
    }

    /** Callbacks come on the main thread, as the SDK's do. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static synchronized TIMUserProfile profile(String id) {
        TIMUserProfile p = profiles.get(id);
        if (p == null) profiles.put(id, p = new TIMUserProfile(id));
        return p.copy();
    }

    static synchronized void setProfile(String id, String nick, String face) {
        profile(id);
        if (nick != null) profiles.get(id).nickName = nick;
        if (face != null) profiles.get(id).faceUrl = face;
    }

    static synchronized void login(TIMManager s) {
        profile(s.getLoginUser());
        if (!sessions.contains(s)) sessions.add(s);
    }

    static synchronized void logout(TIMManager s) {
        sessions.remove(s);
    }

    static synchronized Conv conv(String user, TIMConversationType type, String peer, boolean create) {
        if (user == null) return null;
        Map<String, Conv> m = convs.get(user);
        if (m == null) {
            if (!create) return null;
            convs.put(user, m = new LinkedHashMap<>());
        }
        String key = type + "/" + peer;
        Conv c = m.get(key);
        if (c == null && create) m.put(key, c = new Conv(type, peer));
        return c;
    }

    static synchronized List<Conv> convs(String user) {
        Map<String, Conv> m = user == null ? null : convs.get(user);
        return m == null ? new ArrayList<>() : new ArrayList<>(m.values());
    }

    static synchronized boolean delete(String user, TIMConversationType type, String peer) {
        Map<String, Conv> m = user == null ? null : convs.get(user);
        boolean done = m != null && m.remove(type + "/" + peer) != null;
        if (done) refresh(user);
        return done;
    }

    static synchronized void read(String user, TIMConversationType type, String peer) {
        Conv c = conv(user, type, peer, false);
        if (c != null && c.unread > 0) {
            c.unread = 0;
            refresh(user);
        }
    }

    /** A user who opens a group's conversation is one of its members. */
    static synchronized void join(String user, String groupId) {
        if (user == null) return;
        Set<String> g = groups.get(groupId);
        if (g == null) groups.put(groupId, g = new LinkedHashSet<>());
        g.add(user);
    }

    static synchronized boolean isMember(String user, String groupId) {
        return groups.containsKey(groupId) && groups.get(groupId).contains(user);
    }

    static synchronized boolean groupExists(String groupId) {
        return groups.containsKey(groupId);
    }

    static synchronized void send(TIMManager from, TIMConversationType type, String peer, TIMMessage msg,
                                  TIMValueCallBack<TIMMessage> cb) {
        String me = from.getLoginUser();
        if (me == null || peer == null || peer.isEmpty() || msg.elems.isEmpty()) {
            int code = me == null ? ERR_NOT_LOGGED_IN : ERR_INVALID;
            if (cb != null) post(() -> cb.onError(code, me == null ? "not logged in" : "no receiver or empty message"));
            return;
        }
        msg.sender = me;
        msg.self = true;
        msg.convType = type;
        msg.convPeer = peer;
        store(me, type, peer, msg, false);
        List<String> to = new ArrayList<>();
        if (type == TIMConversationType.C2C) {
            if (!peer.equals(me)) to.add(peer);
        } else {
            join(me, peer);
            for (String u : groups.get(peer)) if (!u.equals(me)) to.add(u);
        }
        for (String u : to) {
            TIMMessage copy = msg.copyFor(type, type == TIMConversationType.C2C ? me : peer);
            store(u, type, copy.convPeer, copy, true);
            for (TIMManager s : sessions) if (u.equals(s.getLoginUser())) post(() -> s.deliver(copy));
        }
        if (cb != null) post(() -> cb.onSuccess(msg));
    }

    private static void store(String user, TIMConversationType type, String peer, TIMMessage m, boolean unread) {
        Conv c = conv(user, type, peer, true);
        c.msgs.add(m);
        c.time = System.nanoTime();
        if (unread) c.unread++;
        refresh(user);
    }

    static synchronized void refresh(String user) {
        for (TIMManager s : sessions) if (user.equals(s.getLoginUser())) post(s::refreshed);
    }
}
