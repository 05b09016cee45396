/*
 * Builds the message screen: the UI kit's conversation list plus a list of message categories
 * loaded through MessagePresenter. onCreateView creates the presenter with this fragment as its
 * MessageListView, and initView optionally requests the categories, styles the title bar for pad
 * or phone, and puts MessageListAdapter on the conversation layout's RecyclerView. Results come
 * back through onMessageListSuccess and onError. Tapping a category or a conversation opens
 * MessageFragment or ChatFragment, inside the current screen on a tablet or in NextActivity on a
 * phone. Long-pressing a conversation shows a pop-up whose pin and delete actions are built once
 * in initPopMenuAction and relabelled on each showing.
 */
package com.ralnoren.khbnew.ui.message_all;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.MessagePresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.message_all.adapter.MessageListAdapter;
import com.ralnoren.khbnew.ui.message_all.bean.MessageListBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.message.MessageListView;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends BaseFragment implements MessageListView{

    private View mBaseView;
    private ConversationLayout mConversationLayout;
    private MessageListAdapter messageListAdapter;

    /**
     * Shared by initPopMenuAction, which fills it, and showItemPopMenu, which renames entries in
     * place and maps a tapped row index back to its action.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private PopDialogAdapter mConversationPopAdapter;
    private ListView mConversationPopList;
    private PopupWindow mConversationPopWindow;
    private MessagePresenter messagePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.conversation_fragment, container, false);
        // The presenter must exist before initView, which may send the category request through
        // it.
        messagePresenter=new MessagePresenter(mContext,this);
        initView();
        return mBaseView;
    }

    private void initView() {
        // Categories are requested only when the stored switches have find enabled; otherwise the
        // category list stays empty. The request is sent before messageListAdapter is created, so
        // its result is expected to arrive after initView returns.
        if (SpUtils.getSwitches(mContext).isFind()){
            // 请求消息列表
            messagePresenter.message_classification(SpUtils.getToken(mContext));
        }

        mConversationLayout = mBaseView.findViewById(R.id.conversation_layout);
        // On a pad the title bar is transparent with a white back icon that pops the fragment back
        // stack; on a phone it is white with no back group.
        if (CommonDataUrl.ISPAD){
            mConversationLayout.getTitleBar().getRootTitle().setBackgroundColor(getResources().getColor(R.color.transparent));
            mConversationLayout.getTitleBar().getLeftGroup().setVisibility(View.VISIBLE);
            mConversationLayout.getTitleBar().setLeftIcon(R.drawable.icon_left_action_white);
            mConversationLayout.getTitleBar().getCenterTitle().setTextColor(getResources().getColor(R.color.white));
            mConversationLayout.getTitleBar().setOnLeftClickListener(v -> FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(),mContext));

        }else {
            mConversationLayout.getTitleBar().getRootTitle().setBackgroundColor(getResources().getColor(R.color.white));
            mConversationLayout.getTitleBar().getLeftGroup().setVisibility(View.GONE);
            mConversationLayout.getTitleBar().getCenterTitle().setTextColor(getResources().getColor(R.color.black));

        }

        // 消息界面默认
        mConversationLayout.initDefault();

        // The adapter starts with no data and is filled by onMessageListSuccess.
        messageListAdapter = new MessageListAdapter(R.layout.item_message_list);

        mConversationLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        mConversationLayout.getRecyclerView().setAdapter(messageListAdapter);

        // The tapped row supplies the title and id: tapping position 2 passes
        // getClassification_name() and getClassification_id() of getData().get(2).
        messageListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (APPUtil.isTabletDevice(mContext)) {
                MessageFragment fragment = new MessageFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", messageListAdapter.getData().get(position).getClassification_name());
                bundle.putInt("message_id", messageListAdapter.getData().get(position).getClassification_id());
                // A category is added on top in the MessageAllFragment.id container, whereas a
                // chat replaces the fragment there.
                FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), fragment.getClass(), MessageAllFragment.id, bundle);
            } else {
                // On a phone the same bundle goes in as extras, plus a "tag" string naming
                // MessageFragment.
                Intent intent = new Intent(mContext, NextActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", messageListAdapter.getData().get(position).getClassification_name());
                bundle.putInt("message_id", messageListAdapter.getData().get(position).getClassification_id());
                intent.putExtras(bundle);
                intent.putExtra("tag", "MessageFragment"); //传递的参数
                startActivity(intent);

            }
        });

        // A tap opens the chat; a long press shows the pop-up just below the row's vertical
        // middle.
        mConversationLayout.getConversationList().setOnItemClickListener((view, position, messageInfo) -> startChatActivity(messageInfo));

        mConversationLayout.getConversationList().setOnItemLongClickListener((view, position, messageInfo) -> {
            startPopShow(view, position, messageInfo);
        });

        /**
         * 会话列表面板的自定义
         */
        initPopMenuAction();

    }




    /**
     * 长按会话弹框操作选项
     */
    private void initPopMenuAction() {

        // List order matters: the pop-up maps row index 0 to pin and row 1 to delete.
        List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction action1 = new PopMenuAction();
        action1.setActionName(getResources().getString(R.string.chat_to_top));
        action1.setActionClickListener((position, data) -> {
            mConversationLayout.setConversationTop(position, (ConversationInfo) data);
        });
        actions.add(action1);
        PopMenuAction action2 = new PopMenuAction();

        action2.setActionClickListener((position, data) -> {
            mConversationLayout.deleteConversation(position, (ConversationInfo) data);
        });
        action2.setActionName(getResources().getString(R.string.chat_delete));
        actions.add(action2);

        // 不要直接mConversationPopActions.addAll(actions);， 会有重复添加问题
        mConversationPopActions.clear();
        mConversationPopActions.addAll(actions);
    }


    /**
     * Does nothing when there are no actions. The row listener runs the action for the tapped
     * index with the captured position and conversation, then closes the window.
     */
    private void showItemPopMenu(final int position, final ConversationInfo messageInfo, float x, float y) {
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        //加载布局
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_layout, null);

        mConversationPopList = contentView.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener((parent, view, p, id) -> {
            PopMenuAction action = mConversationPopActions.get(p);
            if (action.getActionClickListener() != null) {
                action.getActionClickListener().onActionClick(position, messageInfo);
            }
            mConversationPopWindow.dismiss();
        });
        // Names are changed in the shared list, so each showing checks both labels: a pinned
        // conversation shows the unpin label, an unpinned one the pin label, whatever the previous
        // showing set. Both labels belong to the same action, whose listener always calls
        // setConversationTop.
        for(int i = 0;i < mConversationPopActions.size(); i++){
            PopMenuAction action = mConversationPopActions.get(i);
            if(messageInfo.isTop()){
                if(action.getActionName().equals(getResources().getString(R.string.chat_to_top))){
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            }else{
                if(action.getActionName().equals(getResources().getString(R.string.quit_chat_top))){
                    action.setActionName(getResources().getString(R.string.chat_to_top));
                }
            }
        }
        // A new adapter is made for every showing, but all of them read the same action list.
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);
        mConversationPopWindow = PopWindowUtil.popupWindow(contentView, mBaseView, (int) x, (int) y);
        // Closes the pop-up after 10000 ms, that is 10 seconds.
        mBaseView.postDelayed(() -> mConversationPopWindow.dismiss(), 10000);
    }

    private void startPopShow(View view, int position, ConversationInfo messageInfo) {

        //底部显示
        float x = view.getX();
        // The height is halved in int arithmetic before adding: a row at y 300 with height 121
        // gives 300 + 60 = 360.
        float y = view.getY() + view.getHeight() / 2;
        showItemPopMenu(position, messageInfo, x, y);
    }


    /**
     * Both paths pass left as 1, the conversation type, its id and its title; a tablet replaces
     * the fragment in the MessageAllFragment.id container, while a phone opens NextActivity tagged
     * "ChatFragment".
     */
    private void startChatActivity(ConversationInfo messageInfo) {
        if (APPUtil.isTabletDevice(mContext)) {
            ChatFragment fragment = new ChatFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("left", 1);
            bundle.putBoolean("isGroup", messageInfo.isGroup());
            bundle.putString("id", messageInfo.getId());
            bundle.putString("chatName", messageInfo.getTitle());
            FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), fragment.getClass(), MessageAllFragment.id, bundle);

        } else {
            Intent intent = new Intent(mContext, NextActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("left", 1);
            bundle.putBoolean("isGroup", messageInfo.isGroup());
            bundle.putString("id", messageInfo.getId());
            bundle.putString("chatName", messageInfo.getTitle());
            intent.putExtras(bundle);
            intent.putExtra("tag", "ChatFragment"); //传递的参数
            startActivity(intent);
        }

    }

    @Override
    public void onMessageListSuccess(MessageListBean messageListBean) {
        // Replaces the whole category list with the response data.
        messageListAdapter.setNewData(messageListBean.getData());

    }

    @Override
    public void onError(String message) {
        // Presenter errors are shown to the user as an error status.
        ToastUtils.showErrorStatus(mContext, message);

    }
}
