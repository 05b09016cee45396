/*
 * Shows the privacy-policy consent dialog, which a touch outside cannot cancel, with a tappable
 * policy link plus agree and cancel buttons. onCreate inflates the layout, finds the views and
 * then builds the link text and click handlers, so initView has to run before initEvent. Tapping
 * the link opens NextActivity with a CommonWebFragment tag and the policy URL. The buttons only
 * forward to the listeners set through the setters, since the dialog never dismisses itself.
 */
package com.ralnoren.khbnew.ui.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;

public class GuideDialog extends Dialog {

    private TextView yes;
    private TextView no;
    /**
     * Either listener may stay null; the click handlers check first, so an unset listener makes
     * its button do nothing.
     */
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;
    private Context context;
    private TextView tvContact;

    /**
     * The button handlers read these fields when clicked, so setting a listener after show() still
     * takes effect.
     */
    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public GuideDialog(Context context) {
        super(context, R.style.dialogstyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_guide);

        //按空白处不能取消
        setCanceledOnTouchOutside(false);
        // initEvent uses tvContact, yes and no, which are null until initView has found them.
        initView();
        initEvent();
    }

    //设置点击事件
    private void initEvent() {
        SpannableStringBuilder style=new SpannableStringBuilder();
        //设置文字
        style.append("你可以查看完整版《隐私政策》。\n" +
                "\n" +
                "如果你同意请点击\"同意\"按钮以接受我们的服务");
        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Prefers the policy path from stored switches; if the app's TextUtils reports it
                // empty, a built-in page path is used instead.
                String privacy_path = SpUtils.getSwitches(context).getPrivacy_path();
                if (!TextUtils.isEmpty(privacy_path)){
                    Bundle bundle = new Bundle();
                    bundle.putString("header", context.getResources().getString(R.string.privacy_policy));
                    // The URL is the stored path passed through PictrueUtils.getImageUrl, with
                    // sharing off and isLeft set.
                    bundle.putString("url", PictrueUtils.getImageUrl(privacy_path));
                    bundle.putBoolean("share", false);
                    bundle.putBoolean("isLeft", true);
                    Intent intent = new Intent(context, com.ralnoren.khbnew.ui.NextActivity.class);
                    intent.putExtras(bundle);
                    // The tag extra names CommonWebFragment, and the bundle carries the title, URL
                    // and both flags.
                    intent.putExtra("tag", "CommonWebFragment");
                    context.startActivity(intent);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("header", context.getResources().getString(R.string.privacy_policy));
                    // The appname parameter is onzoom for the khbzoom package, vymeet for
                    // khbvymeet, and empty for any other package name.
                    String s = "com.ralnoren.khbzoom".equals(context.getPackageName()) ? "onzoom" : "com.ralnoren.khbvymeet".equals(context.getPackageName()) ? "vymeet" : "";
                    bundle.putString("url", PictrueUtils.getImageUrl("\\/admin\\/index\\/about?t=privacy&h=1&appname=" + s));
                    bundle.putBoolean("share", false);
                    bundle.putBoolean("isLeft", true);
                    Intent intent = new Intent(context, NextActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "CommonWebFragment");
                    context.startActivity(intent);
                }
            }
        };
        // Offsets 8 to 14 cover 《隐私政策》 with both brackets: 你可以查看完整版 fills indices 0 to 7, and 。 at
        // index 14 is excluded. If the message text changes, both setSpan calls need new indices.
        style.setSpan(clickableSpan,8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContact.setText(style);
        //设置颜色
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mainColor)), 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //开始响应点击事件
        tvContact.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is set again after the colour span is added, so the view shows the link colour
        // as well as the click span.
        tvContact.setText(style);
        yes.setOnClickListener(view -> {

            if (yesOnclickListener != null) {

                yesOnclickListener.onYesClick();

            }
        });

        no.setOnClickListener(view -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });

    }

    private void initView() {

        yes = (TextView) findViewById(R.id.tv_agree);
        no = (TextView) findViewById(R.id.tv_cancle);
        tvContact=findViewById(R.id.tv_contact);
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

}
