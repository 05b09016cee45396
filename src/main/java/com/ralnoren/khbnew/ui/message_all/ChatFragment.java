/*
 * Shows a one-to-one or group chat in the UI kit's ChatLayout, configured from the arguments
 * "left", "isGroup", "id", "chatName" and "isFromConf". onCreateView reads those arguments into a
 * ChatInfo, resolves a missing title through the group manager, inflates the view, registers with
 * the default EventBus and then calls initView to wire the layout and title bar. While registered,
 * three main-thread subscribers turn location and voice-recording events into messages sent
 * through mChatLayout. onPause stops voice playback, and onDestroy unregisters and leaves the
 * chat.
 */
package com.ralnoren.khbnew.ui.message_all;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fenronix.khbuilib.engine.KHBEngine;
import com.fenronix.media.handlers.webRtc.AudioFileExtension;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.message_all.activity.PoiAroundSearchActivity;
import com.ralnoren.khbnew.ui.message_all.event.JumpLocationEvent;
import com.ralnoren.khbnew.ui.message_all.event.SendLocationEvent;
import com.ralnoren.khbnew.ui.message_all.helper.ChatLayoutHelper;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.TextUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.PositionMessageData;
import com.tencent.qcloud.tim.uikit.khbuse.VoiceCallEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFragment extends BaseFragment {

    /**
     * Copied from the "left" argument; the conversation screens pass 1, which together with a
     * tablet device hides the title bar's left group.
     */
    private int left;

    private View mBaseView;
    private ChatLayout mChatLayout;
    private ChatInfo mChatInfo;
        private String id;
        /**
         * When true the back button finishes the current activity instead of popping the fragment
         * back stack; the flag is also handed to the chat layout.
         */
        private boolean isFromConf;
    public ChatFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must be set before the view is created, since every value below is read from
        // them.
        Bundle bundle = getArguments();
        left = bundle.getInt("left");
        boolean isGroup = bundle.getBoolean("isGroup");
        id = bundle.getString("id");
        String chatName = bundle.getString("chatName");
        isFromConf=bundle.getBoolean("isFromConf",false);

        // With no name passed in, the id is treated as a group id: the local cache is tried first,
        // and only on a miss is the info fetched asynchronously.
        if (TextUtils.isEmpty(chatName)) {
            TIMGroupDetailInfo timGroupDetailInfo = TIMGroupManager.getInstance().queryGroupInfo(id);
            if (timGroupDetailInfo!=null){
                chatName = timGroupDetailInfo.getGroupName();
            }else {
                List<String> strings = new ArrayList<>();
                strings.add(id);
                // The fetch finishes later, so ChatInfo keeps the empty name and only the title
                // bar text is updated; onError leaves the title as it is.
                TIMGroupManager.getInstance().getGroupInfo(strings, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {

                    @Override
                    public void onError(int code, String desc) {

                    }

                    @Override
                    public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                        // Only the first result is used; an empty list leaves the title unchanged.
                        if (timGroupDetailInfoResults.size()>0){
                            TIMGroupDetailInfoResult timGroupDetailInfoResult = timGroupDetailInfoResults.get(0);

                            // mTitleBar is assigned in initView, which runs synchronously in
                            // onCreateView, so it is expected to be set by the time this callback
                            // fires.
                            mTitleBar.setTitle(timGroupDetailInfoResult.getGroupName(), ITitleBarLayout.POSITION.MIDDLE);
                        }


                    }
                });
            }

        }
        mChatInfo = new ChatInfo();
        // isGroup picks the conversation type: true gives a group chat, false a one-to-one chat
        // with the same id.
        mChatInfo.setType(isGroup ? TIMConversationType.Group : TIMConversationType.C2C);
        mChatInfo.setId(id);
        mChatInfo.setChatName(chatName);
        mBaseView = inflater.inflate(R.layout.chat_fragment, container, false);
        // Registration lasts until onDestroy, so the @Subscribe handlers below receive events for
        // that whole span.
        EventBus.getDefault().register(this);
        // initView needs both mBaseView and mChatInfo, so it runs only after both are set.
        initView();
        return mBaseView;
    }

    private TitleBarLayout mTitleBar;
    private void initView() {
        mChatLayout = mBaseView.findViewById(R.id.chat_layout);

        if (CommonDataUrl.ISPAD){
            // Color value 0 is fully transparent, letting the pad background show through.
            mChatLayout.setBackgroundColor(0);
        }else {
            mChatLayout.setBackgroundColor(Color.WHITE);
        }
        mChatLayout.initDefault();
        ChatLayoutHelper.customizeChatLayout(getActivity(), mChatLayout);
        mChatLayout.setChatInfo(mChatInfo);

        mTitleBar = mChatLayout.getTitleBar();

        if (CommonDataUrl.ISPAD){

            mTitleBar.setLeftIcon(R.drawable.icon_left_action_white);
            mTitleBar.getCenterTitle().setTextColor(getResources().getColor(R.color.white));
            mTitleBar.getRootTitle().setBackgroundColor(getResources().getColor(R.color.transparent));
        }else {
            mTitleBar.getRootTitle().setBackgroundColor(getResources().getColor(R.color.white));
            mTitleBar.getCenterTitle().setTextColor(getResources().getColor(R.color.black));
        }
        // On a tablet with left set to 1 the back group is hidden; every other case keeps it
        // visible.
        if (left==1&&APPUtil.isTabletDevice(mContext)){
            mTitleBar.getLeftGroup().setVisibility(View.GONE);
        }else {
            mTitleBar.getLeftGroup().setVisibility(View.VISIBLE);
        }
        mTitleBar.setRightIconVisiable(View.GONE);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromConf){
                    AppManager.getAppManager().finishActivity();
                }else {
                    FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), getContext());
                }
            }
        });


        /**
         * 点击消息 itemView 事件
         */
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            // Both handlers are empty, so long-pressing a message or tapping an avatar has no
            // effect here.
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {

            }
        });
        mChatLayout.setFromConf(isFromConf);

    }


    /**
     * Copies title, address, latitude and longitude from the event into a position message and
     * sends it in the current chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SendLocationEvent(SendLocationEvent sendLocationEvent) {
        PositionMessageData positionMessageData = new PositionMessageData();
        positionMessageData.setTitle(sendLocationEvent.getTitle());
        positionMessageData.setAddress(sendLocationEvent.getAddress());
        positionMessageData.setLatitude(sendLocationEvent.getLatitude());
        positionMessageData.setLongitude(sendLocationEvent.getLongitude());
        MessageInfo locationMessageInfo = MessageInfoUtil.buildPositionMessage(positionMessageData);
        mChatLayout.sendMessage(locationMessageInfo, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JumpLocationEvent(JumpLocationEvent jumpLocationEvent) {
        startActivity(new Intent(mContext, PoiAroundSearchActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VoiceCallEvent(VoiceCallEvent voiceCallEvent) {
        // A non-stop event starts recording an AMR file in the external storage root, named
        // "khbSaveAudio" plus the current time in milliseconds; a stop event ends the recording,
        // passing isSend through.
        if (!voiceCallEvent.isStop()) {
            KHBEngine.Companion.getInstance().startRecordAudio(Environment.getExternalStorageDirectory().getAbsolutePath() + "/", "khbSaveAudio" + System.currentTimeMillis(), AudioFileExtension.AMR, (filePath, fileExtensionName, fileDuration) -> {
                // The callback sends the recording only if the file is really on disk; otherwise
                // it shows a short toast instead.
                if (new File(filePath).exists()) {
                    // The duration is cast to int, so any fraction is dropped.
                    MessageInfo messageInfo = MessageInfoUtil.buildAudioMessage(filePath, (int) fileDuration);
                    mChatLayout.sendMessage(messageInfo, false);
                } else {
                    ToastUtil.toastShortMessage("文件不存在");
                }
            });
        } else {
            KHBEngine.Companion.getInstance().stopRecordAudio(voiceCallEvent.isSend());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice message still playing once the chat leaves the foreground.
        AudioPlayer.getInstance().stopPlayRecord();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first ends event delivery before the chat layout exits.
        EventBus.getDefault().unregister(this);
        mChatLayout.exitChat();
    }
}
