// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), not served: plain views built in code over the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The user's conversation list (pinned first, then latest first), kept up to date; watchers get its unread total. */
public class ConversationManagerKit implements TIMRefreshListener {
    private static ConversationManagerKit instance;
    private final List<MessageUnreadWatcher> unreadWatchers = new ArrayList<>();
    private final List<Runnable> changeListeners = new ArrayList<>();
    private final Set<String> topIds = new HashSet<>();
    private List<ConversationInfo> conversations = new ArrayList<>();

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    public static synchronized ConversationManagerKit getInstance() {
        if (instance == null) {
            instance = new ConversationManagerKit();
            TIMManager.getInstance().addRefreshListener(instance);
        }
        return instance;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!unreadWatchers.contains(watcher)) unreadWatchers.add(watcher);
    }

    void addChangeListener(Runnable listener) {
        if (!changeListeners.contains(listener)) changeListeners.add(listener);
    }

    void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    public List<ConversationInfo> getConversations() {
        return conversations;
    }

    @Override
    public void onRefresh() {
        loadConversation();
    }

    public void loadConversation() {
        List<ConversationInfo> top = new ArrayList<>();
        List<ConversationInfo> rest = new ArrayList<>();
        int unread = 0;
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            ConversationInfo info = new ConversationInfo();
            boolean group = c.getType() == TIMConversationType.Group;
            info.setId(c.getPeer());
            info.setGroup(group);
            info.setTitle(title(c.getPeer(), group));
            info.setUnRead((int) c.getUnreadMessageNum());
            TIMMessage last = c.getLastMsg();
            if (last != null) info.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfo(last));
            info.setTop(topIds.contains(key(c.getPeer(), group)));
            (info.isTop() ? top : rest).add(info);
            unread += info.getUnRead();
        }
        top.addAll(rest);
        conversations = top;
        for (Runnable l : new ArrayList<>(changeListeners)) l.run();
        for (MessageUnreadWatcher w : new ArrayList<>(unreadWatchers)) w.updateUnread(unread);
    }

    private static String title(String peer, boolean group) {
        if (group) {
            TIMGroupDetailInfo g = TIMGroupManager.getInstance().queryGroupInfo(peer);
            return g == null ? peer : g.getGroupName();
        }
        TIMUserProfile p = TIMFriendshipManager.getInstance().queryUserProfile(peer);
        return p.getNickName().isEmpty() ? peer : p.getNickName();
    }

    private static String key(String id, boolean group) {
        return (group ? "group/" : "c2c/") + id;
    }

    /** Pins the conversation, or unpins it when pinned. */
    public void setConversationTop(int position, ConversationInfo conversation) {
        String k = key(conversation.getId(), conversation.isGroup());
        if (!topIds.remove(k)) topIds.add(k);
        loadConversation();
    }

    public void deleteConversation(int position, ConversationInfo conversation) {
        TIMManager.getInstance().deleteConversation(conversation.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C, conversation.getId());
        loadConversation();
    }
}
