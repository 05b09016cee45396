// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), not served: plain views built in code over the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/** The message list: one row a message, the sender above its text (its web links tappable); own messages on the right. */
public class MessageLayout extends RecyclerView {
    private final List<MessageInfo> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private IOnCustomMessageDrawListener customDraw;

    public interface OnItemClickListener {
        void onMessageLongClick(android.view.View view, int position, MessageInfo messageInfo);

        void onUserIconClick(android.view.View view, int position, MessageInfo messageInfo);
    }

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<Row>() {
            @NonNull
            @Override
            public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new Row(new RowView(parent.getContext()));
            }

            @Override
            public void onBindViewHolder(@NonNull Row holder, int position) {
                holder.bind(messages.get(position));
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        customDraw = listener;
    }

    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        messages.addAll(list);
        getAdapter().notifyDataSetChanged();
        scrollToPosition(messages.size() - 1);
    }

    public void addMessage(MessageInfo info) {
        messages.add(info);
        getAdapter().notifyItemInserted(messages.size() - 1);
        scrollToPosition(messages.size() - 1);
    }

    private static class RowView extends LinearLayout implements ICustomMessageViewGroup {
        RowView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void addMessageContentView(android.view.View view) {
            addView(view);
        }
    }

    private class Row extends ViewHolder {
        final RowView row;

        Row(RowView row) {
            super(row);
            this.row = row;
        }

        void bind(MessageInfo info) {
            row.removeAllViews();
            row.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            TextView from = new TextView(row.getContext());
            from.setText(info.isSelf() ? "" : info.getFromUser());
            from.setTextSize(12);
            from.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onUserIconClick(v, getAdapterPosition(), info);
            });
            row.addView(from);
            if (info.getMsgType() == MessageInfo.MSG_TYPE_LOCATION && customDraw != null) {
                customDraw.onDraw(row, info);
            } else {
                TextView content = new TextView(row.getContext());
                content.setText(info.getExtra());
                if (info.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
                    // a link in a text (a conference invitation's room address) opens where it points to
                    Linkify.addLinks(content, Linkify.WEB_URLS);
                }
                if (info.getMsgType() == MessageInfo.MSG_TYPE_AUDIO) {
                    content.setOnClickListener(v -> AudioPlayer.getInstance().startPlay(info.getDataPath()));
                }
                row.addView(content);
            }
            row.setOnLongClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, getAdapterPosition(), info);
                return true;
            });
        }
    }
}
