/*
 * Builds a title bar from a fixed layout: the styled attributes are read first, then the layout is
 * inflated, its child views are bound into the annotated fields and themed, and the whole is added
 * as this frame's only child. Colours and the default back icon depend on CommonDataUrl.ISPAD.
 * Callers then adjust texts, icons and visibility through setters that return this, and receive
 * taps through one OnBtnClickListener.
 */
package com.ralnoren.khbnew.widget.Common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.mob.tools.utils.Strings;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

public class HeaderView extends FrameLayout {

    private int mBackColor;
    private int mTextColor;
    private boolean mLeftImageEnable;
    private Drawable mLeftImageSrc;
    private String mTitle;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrsAndView(context, attrs);
    }


    /**
     * Attributes must be read first because initHeaderView applies mTextColor, mTitle and
     * mLeftImageSrc to the views it inflates.
     */
    private void initAttrsAndView(Context context, AttributeSet attrs) {
        initAttrs(context, attrs);
        initHeaderView(context);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Values are fetched by index into the header_view styleable: 0 background, 1 left image
        // flag, 2 left drawable, 3 title colour, 4 title; the array is recycled once read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.header_view);

        //整体背景
        mBackColor = typedArray.getColor(0, getResources().getColor(R.color.headLayoutColor));
        //中间文字
        if (CommonDataUrl.ISPAD) {
            mTextColor = typedArray.getColor(3, getResources().getColor(R.color.white));
        } else {
            mTextColor = typedArray.getColor(3, getResources().getColor(R.color.black));
        }
        //左侧图标
        mLeftImageEnable = typedArray.getBoolean(1, false);

        // Both stay null when the attribute is absent, so the title starts empty and the themed
        // back icon is kept.
        mLeftImageSrc = typedArray.getDrawable(2);
        mTitle = typedArray.getString(4);
        typedArray.recycle();
    }

    private void initHeaderView(Context context) {
        // Inflating with a null parent drops any layout_ parameters on the layout's root; addView
        // later gives it default frame parameters.
        View headerView = LayoutInflater.from(context).inflate(R.layout.widget_layout_header_view, null);
        // Binding fills the annotated fields from headerView, and every field use below depends on
        // it running first.
        ButterKnife.bind(this, headerView);

        headerContent.setTextColor(mTextColor);
        headerContent.setText(mTitle);
        if (CommonDataUrl.ISPAD) {
            leftAction.setTextColor(getResources().getColor(R.color.white));
            ivLeftAction.setImageResource(R.drawable.icon_left_action_white);
            rightAction.setTextColor(getResources().getColor(R.color.white));
        } else {
            leftAction.setTextColor(getResources().getColor(R.color.mainColor));
            ivLeftAction.setImageResource(R.drawable.icon_left_action_blue);
            rightAction.setTextColor(getResources().getColor(R.color.mainColor));
        }

        // This runs after the themed icon is set, so a drawable given in XML overrides the ISPAD
        // default.
        if (mLeftImageSrc != null) {
            ivLeftAction.setImageDrawable(mLeftImageSrc);
        }

        flLeftAction.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onLeftClick();
            }
        });
        // The right text and its surrounding frame both report onRightClick, so a tap on either
        // gives the same callback.
        rightAction.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onRightClick();
            }
        });
        flRightAction.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onRightClick();
            }
        });
        addView(headerView);
        setBackgroundColor(mBackColor);
        //右侧按钮设置可点击
        setRightBtnEnable(true);
    }

    @BindView(R.id.left_action)
    TextView leftAction;
    @BindView(R.id.iv_left_action)
    ImageView ivLeftAction;
    @BindView(R.id.header_content)
    TextView headerContent;
    @BindView(R.id.right_action)
    TextView rightAction;
    @BindView(R.id.rt_root)
    FrameLayout rtRoot;
    @BindView(R.id.iv_right_action)
    ImageView ivRightAction;
    @BindView(R.id.fl_left_action)
    FrameLayout flLeftAction;
    @BindView(R.id.fl_right_action)
    FrameLayout flRightAction;

    /**
     * 设置标题
     */
    public HeaderView setHeader(String title) {
        headerContent.setText(title);
        return this;
    }

    /**
     * 设置右侧按钮是否可以被点击
     */
    public void setRightBtnEnable(boolean enable) {
        // Only the right text view is toggled; flRightAction keeps its own click listener.
        rightAction.setEnabled(enable);
    }

    /**
     * 设置左侧文字
     */
    public HeaderView setLeftText(String action) {
        // With the left image flag set in XML the text is ignored and only the icon shows.
        // Otherwise the text shows, unless it equals the string Strings.getString gives for
        // R.string.back_, in which case the icon replaces it. action must be non-null, since
        // equals is called on it.
        if (mLeftImageEnable) {
            leftAction.setVisibility(GONE);
            ivLeftAction.setVisibility(VISIBLE);
        } else {
            leftAction.setVisibility(VISIBLE);
            ivLeftAction.setVisibility(GONE);
            leftAction.setText(action);
            if (action.equals(Strings.getString(R.string.back_))) {
                leftAction.setVisibility(GONE);
                ivLeftAction.setVisibility(VISIBLE);
            }
        }
        return this;
    }

    /**
     * 设置是否显示左侧图标
     */
    public HeaderView setLeftImage(boolean enable) {
        // Passing false changes nothing and does not bring the text back.
        if (enable) {
            leftAction.setVisibility(GONE);
            ivLeftAction.setVisibility(VISIBLE);
        }
        return this;
    }

    /**
     * 设置右侧文字
     */
    public HeaderView setRightText(String action) {
        rightAction.setVisibility(VISIBLE);
        rightAction.setText(action);
        return this;
    }

    /**
     * 设置右侧图片
     */
    public HeaderView setRightImage(boolean enable) {
        // false hides only the icon and leaves rightAction's visibility as it was, so setRightText
        // is needed to show the text again.
        if (enable) {
            rightAction.setVisibility(View.GONE);
            ivRightAction.setVisibility(View.VISIBLE);
        } else {
            ivRightAction.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置左侧图标
     */
    public HeaderView setLeftImageRes(int resId) {
        ivLeftAction.setImageResource(resId);
        return this;
    }

    /**
     * 设置右侧图标
     */
    public HeaderView setRightImageRes(int resId) {
        ivRightAction.setImageResource(resId);
        return this;
    }


    /**
     * 获得右侧action
     */
    public TextView getRightAction() {
        return rightAction;
    }

    /**
     * 获得右侧图标
     */
    public ImageView getRightImg() {
        return ivRightAction;
    }


    /**
     * Null until setOnBtnClickListener is called; each click handler reads this field when it
     * fires, so taps before then are dropped.
     */
    OnBtnClickListener onBtnClickListener;

    public interface OnBtnClickListener {
        void onLeftClick();

        void onRightClick();
    }

    public HeaderView setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
        return this;
    }
}
