/*
 * Builds a full-width share popup from popwindow_share, with WeChat, moments, SMS and browser
 * items, and sends every item click to the caller's listener. The two WeChat items appear only
 * when the stored invitation WeChat switch is on, and the SMS item only when the message switch is
 * on. The browser item is always shown. Cancelling, or any other dismissal, sets the host
 * activity's window alpha back to 1 and clears dimming. The popup never lowers the alpha itself;
 * callers do that through backgroundalpha.
 */
package com.ralnoren.khbnew.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Common.ImageTextView;

public class SharePopwindow extends PopupWindow {
    private View mview;

    public SharePopwindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        initview(context, itemsOnClick);
    }

    private void initview(Activity context, View.OnClickListener itemsOnClick) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        mview = inflater.inflate(R.layout.popwindow_share, null);
        ImageTextView wechat = (ImageTextView) mview.findViewById(R.id.itv_we_chat);
        ImageTextView friends = (ImageTextView) mview.findViewById(R.id.itv_wechat_moments);
        ImageTextView Message = (ImageTextView) mview.findViewById(R.id.itv_sms);
        ImageTextView browser = (ImageTextView) mview.findViewById(R.id.itv_browser);
         // A single switch controls both WeChat and moments, so they are always shown or hidden
         // together.
         if (SpUtils.getSwitches(context).getInvitation().isWechat()){
            wechat.setVisibility(View.VISIBLE);
            friends.setVisibility(View.VISIBLE);
        }else {
            wechat.setVisibility(View.GONE);
            friends.setVisibility(View.GONE);
        }
        if (SpUtils.getSwitches(context).getInvitation().isMessage()){
            Message.setVisibility(View.VISIBLE);
        }else {
            Message.setVisibility(View.GONE);
        }

        ((TextView) mview.findViewById(R.id.share_cancle)).setOnClickListener(view -> {
            // Dismissing also fires the dismiss listener set below, which restores alpha again.
            dismiss();
            backgroundalpha(context, 1f);

        });
        // All four items share one listener, which receives the clicked view to tell them apart.
        wechat.setOnClickListener(itemsOnClick);
        friends.setOnClickListener(itemsOnClick);
        Message.setOnClickListener(itemsOnClick);
        browser.setOnClickListener(itemsOnClick);

        // 设置PopupWindow的View
        this.setContentView(mview);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可获得焦点
        this.setFocusable(true);


        // Touches outside the popup window are passed to the popup instead of being ignored.
        this.setOutsideTouchable(true);

        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.popupwindowAnim);

        // Every dismissal path, including outside touches and back, restores full opacity.
        this.setOnDismissListener(() -> backgroundalpha(context, 1f));
    }

    // 设置手机屏幕背景透明度
    public void backgroundalpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context
                .getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // Only exactly 1 clears dimming. For example, 0.5f sets the window alpha to 0.5 and adds
        // FLAG_DIM_BEHIND.
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow()
                    .addFlags(
                            WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Changes to the attributes take effect only once they are written back here.
        context.getWindow().setAttributes(lp);
    }
}
