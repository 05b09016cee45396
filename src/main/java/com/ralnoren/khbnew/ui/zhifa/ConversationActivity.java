/*
 * Shows the chat conversation list together with a list of message categories. Taps open a
 * fragment in place on tablets or NextActivity on phones. onCreate builds the presenter before
 * initView, because initView may ask it for the categories; the reply comes back through
 * onMessageListSuccess, which fills the category adapter. Long-pressing a conversation opens a
 * popup menu. Its pin and delete actions are built once by initPopMenuAction and reused, with the
 * pin label adjusted to the row's current top state on each show.
 */
package com.ralnoren.khbnew.ui.zhifa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.presenter.MessagePresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.message_all.ChatFragment;
import com.ralnoren.khbnew.ui.message_all.MessageAllFragment;
import com.ralnoren.khbnew.ui.message_all.MessageFragment;
import com.ralnoren.khbnew.ui.message_all.adapter.MessageListAdapter;
import com.ralnoren.khbnew.ui.message_all.bean.MessageListBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.message.MessageListView;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayoutZhifa;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.List;

public class ConversationActivity extends BaseActivity implements MessageListView {
    private ConversationLayoutZhifa mConversationLayout;
    private MessageListAdapter messageListAdapter;
    private MessagePresenter messagePresenter;

    private PopupWindow mConversationPopWindow;
    private ListView mConversationPopList;
    private PopDialogAdapter mConversationPopAdapter;
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        // Must exist before initView, which may call message_classification on it.
        messagePresenter = new MessagePresenter(mContext,this);
        initView();
    }

    private void initView() {
        // Categories are fetched only when the stored switches enable the find feature; otherwise
        // the category adapter stays empty.
        if (SpUtils.getSwitches(mContext).isFind()) {
            messagePresenter.message_classification(SpUtils.getToken(mContext));
        }
        mConversationLayout = (ConversationLayoutZhifa) findViewById(R.id.conversation_layout);
        mConversationLayout.initDefault();

        // The category adapter is installed on the conversation layout's own RecyclerView; its
        // rows arrive later through onMessageListSuccess.
        messageListAdapter = new MessageListAdapter(R.layout.item_message_list);
        mConversationLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        mConversationLayout.getRecyclerView().setAdapter(messageListAdapter);
        // Both branches pass the tapped category's name as title and its id as message_id. Tablets
        // add MessageFragment into the MessageAllFragment.id container, while phones start
        // NextActivity and name the fragment to host in the tag extra.
        messageListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (APPUtil.isTabletDevice(mContext)) {
                MessageFragment ff = new MessageFragment();
                Bundle b = new Bundle();
                b.putString("title", messageListAdapter.getData().get(position).getClassification_name());
                b.putInt("message_id", messageListAdapter.getData().get(position).getClassification_id());
                FragmentManagerUtil.addFragment(getSupportFragmentManager(), ff.getClass(), MessageAllFragment.id, b);
            } else {
                Intent intent = new Intent(mContext, NextActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", messageListAdapter.getData().get(position).getClassification_name());
                bundle.putInt("message_id", messageListAdapter.getData().get(position).getClassification_id());
                intent.putExtras(bundle);
                intent.putExtra("tag", "MessageFragment");
                startActivity(intent);
            }
        });
        mConversationLayout.getTitleBar().setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        // A tap opens the chat for that conversation; a long press opens the pin/delete popup for
        // that row.
        mConversationLayout.getConversationList().setOnItemClickListener((view, position, conversationInfo) -> {
            startChatActivity(conversationInfo);
        });
        mConversationLayout.getConversationList().setOnItemLongClickListener((view, position, conversationInfo) -> {
            startPopShow(view, position, conversationInfo);
        });
        // Fills mConversationPopActions, which showItemPopMenu reads; while that list is empty the
        // popup is not shown at all.
        initPopMenuAction();
    }
    /**
     * Builds the two actions in order, pin then delete, so popup row 0 is pin and row 1 is delete.
     * Each listener casts the object it receives to ConversationInfo and forwards it with the row
     * position to the conversation layout.
     */
    private void initPopMenuAction(){
        List<PopMenuAction> conversationPopList = new ArrayList<>();
        PopMenuAction pinAction = new PopMenuAction();
        pinAction.setActionName(getResources().getString(R.string.chat_to_top));
        pinAction.setActionClickListener((position, object) -> {
            mConversationLayout.setConversationTop(position, (ConversationInfo)object);
        });
        conversationPopList.add(pinAction);
        PopMenuAction deleteAction = new PopMenuAction();
        deleteAction.setActionClickListener((position, object) -> {
            mConversationLayout.deleteConversation(position, (ConversationInfo)object);
        });
        deleteAction.setActionName(getResources().getString(R.string.chat_delete));
        conversationPopList.add(deleteAction);
        // Clearing before adding replaces the contents in place, so a repeated call does not
        // duplicate the actions.
        mConversationPopActions.clear();
        mConversationPopActions.addAll(conversationPopList);
    }
    /**
     * Inflates a new popup for one conversation at x, y. The position and conversationInfo are
     * captured by the item listener, so the chosen action acts on the long-pressed row even though
     * the action list is shared.
     */
    private void showItemPopMenu(final int position, final ConversationInfo conversationInfo, float x, float y) {
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        final View popView = layoutInflater.inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = popView.findViewById(R.id.pop_menu_list);
        // pos indexes mConversationPopActions directly; this lines up because the adapter below is
        // given that same list.
        mConversationPopList.setOnItemClickListener((parent, view, pos, id) -> {
            PopMenuAction menuAction = mConversationPopActions.get(pos);
            if (menuAction.getActionClickListener() != null) {
                menuAction.getActionClickListener().onActionClick(position, conversationInfo);
            }
            mConversationPopWindow.dismiss();
        });
        // The action objects are reused between popups, so the pin label is rewritten on every
        // show. For a pinned row the chat_to_top label becomes quit_chat_top, and for an unpinned
        // row it is changed back. Matching is by the current label text, so the delete action is
        // untouched.
        for (int i = 0; i < mConversationPopActions.size(); i++) {
            PopMenuAction action = mConversationPopActions.get(i);
            if (conversationInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_to_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_to_top));
                }
            }
        }
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);
        mConversationPopWindow = PopWindowUtil.popupWindow(popView, null, (int) x, (int) y);
        // Closes the popup after 10000 ms if no action was picked; the Handler posts to the looper
        // of the calling thread, the UI thread here since this runs from a long-click listener.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mConversationPopWindow.dismiss();
            }
        }, 10000);
    }
    private void startPopShow(View view, final int position, ConversationInfo conversationInfo) {
        // x is the row's left edge and y its vertical middle, both relative to the row's parent.
        // For a row at y 200 with height 100, the popup is placed at y 250.
        showItemPopMenu(position, conversationInfo, view.getX(), view.getY()+view.getHeight()/2);
    }


    /**
     * Both branches pass left 1, the group flag, the conversation id and its title as chatName.
     * Tablets replace the MessageAllFragment.id container's content with ChatFragment, where a
     * category tap adds a fragment instead; phones start NextActivity with tag ChatFragment.
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
            if (APPUtil.isTabletDevice(mContext)) {
                ChatFragment chatFragment = new ChatFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("left",1);
                bundle1.putBoolean("isGroup", conversationInfo.isGroup());
                bundle1.putString("id", conversationInfo.getId());
                bundle1.putString("chatName", conversationInfo.getTitle());
                FragmentManagerUtil.replaceFragment(getSupportFragmentManager(), chatFragment.getClass(), MessageAllFragment.id, bundle1);
            }else {
                Intent intent = new Intent(mContext, NextActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("left",1);
                bundle.putBoolean("isGroup", conversationInfo.isGroup());
                bundle.putString("id", conversationInfo.getId());
                bundle.putString("chatName", conversationInfo.getTitle());
                intent.putExtras(bundle);
                intent.putExtra("tag", "ChatFragment");
                startActivity(intent);
            }

    }

    @Override
    public void onMessageListSuccess(MessageListBean messageListBean) {
        // Replaces all category rows with the server data in one step.
        messageListAdapter.setNewData(messageListBean.getData());
    }

    @Override
    public void onError(String error) {
        // Presenter errors are only shown as a toast; both lists keep their current contents.
        ToastUtils.showErrorStatus(mContext,error);
    }
}
