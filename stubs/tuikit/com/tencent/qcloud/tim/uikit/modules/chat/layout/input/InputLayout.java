// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), not served: plain views built in code over the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.khbuse.VoiceCallEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * [hold to talk] [text] [+] [send], and under it the "more" actions, shown by "+".
 * Holding the talk button posts VoiceCallEvent (the chat screen records and sends the voice message).
 */
public class InputLayout extends LinearLayout {
    private final EditText input;
    private final LinearLayout moreGroup;
    private MessageHandler messageHandler;

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public InputLayout(Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button talk = new Button(context);
        talk.setText("按住说话");
        talk.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                EventBus.getDefault().post(new VoiceCallEvent(false, false));
            } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                EventBus.getDefault().post(new VoiceCallEvent(true, e.getAction() == MotionEvent.ACTION_UP));
            }
            return false;
        });
        input = new EditText(context);
        Button more = new Button(context);
        more.setText("+");
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (!text.trim().isEmpty() && messageHandler != null) {
                messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
                input.setText("");
            }
        });
        bar.addView(talk);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(more);
        bar.addView(send);
        addView(bar);
        moreGroup = new LinearLayout(context);
        moreGroup.setVisibility(GONE);
        addView(moreGroup);
        more.setOnClickListener(v -> moreGroup.setVisibility(moreGroup.getVisibility() == VISIBLE ? GONE : VISIBLE));
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    public void addAction(InputMoreActionUnit action) {
        TextView unit = new TextView(getContext());
        unit.setGravity(Gravity.CENTER);
        unit.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
        if (action.getTitleId() != 0) unit.setText(action.getTitleId());
        unit.setOnClickListener(action.getOnClickListener());
        moreGroup.addView(unit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
