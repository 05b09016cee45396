/*
 * A uniform button: a TextView inflated from a layout and styled by a model string from XML, which
 * picks one of five pairs of text color and background, with the label taken from a second
 * attribute. Constructors read the attributes first, then initView applies them, enables the
 * button and adds it as the only child. setEnable keeps the enabled state of the wrapper and the
 * inner TextView in step, and getmButton exposes the TextView for listeners or further styling.
 */
package com.ralnoren.khbnew.widget.Item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

/**
 * 这是一个统一的默认按钮 可以设置其中的文字
 */

public class NormalButton extends FrameLayout {

    /**
     * Both stay null with the one-argument constructor, which gives no model style and no text.
     */
    private String mName,mModel;
    private TextView mButton;

    public NormalButton(Context context) {
        super(context);
        initView(context);
    }

    public NormalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initView(context);
    }

    public NormalButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initView(context);
    }

    private void initAttrs(Context context,AttributeSet attrs){
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.normal_button);
        mModel = array.getString(0);
        mName = array.getString(1);
        array.recycle();
    }

    private void initView(Context context){
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        // Inflated against this for its layout params but not attached yet, so styling can be
        // applied before addView.
        mButton = (TextView) mLayoutInflater.inflate(R.layout.widget_layout_normal_button,this,false);
        // 未设置样式时保持默认外观
        switch (mModel == null ? "" : mModel){
            case "RED":
                mButton.setTextColor(context.getResources().getColorStateList(R.color.text_white_red_selector));
                mButton.setBackground(context.getResources().getDrawable(R.drawable.btn_red_circle_back_selector));
                break;
            case "BLUE":
                mButton.setTextColor(context.getResources().getColorStateList(R.color.text_white_blue_selector));
                mButton.setBackground(context.getResources().getDrawable(R.drawable.btn_blue_circle_back_selector_10));
                break;
            case "BLUE_WHITE":
                // Here the color resource is read with getColor as one fixed color, whereas RED
                // and BLUE apply state lists through getColorStateList.
                mButton.setTextColor(context.getResources().getColor(R.color.text_blue_white_selector));
                mButton.setBackground(context.getResources().getDrawable(R.drawable.btn_white_circle_back_selector_10));
                break;
            case "BLUE_GRAY":
                mButton.setTextColor(context.getResources().getColor(R.color.text_blue_white_selector));
                mButton.setBackground(context.getResources().getDrawable(R.drawable.btn_white_circle_gray_selector_10));
                break;
            case "RED_GRAY":
                // RED_GRAY shares the BLUE_GRAY background but uses a fixed text color.
                mButton.setTextColor(context.getResources().getColor(R.color.color_d34e47));
                mButton.setBackground(context.getResources().getDrawable(R.drawable.btn_white_circle_gray_selector_10));
                break;
        }

        mButton.setText(mName);

        // Every construction path starts enabled, set through setEnable so the wrapper and the
        // TextView agree.
        setEnable(true);
        addView(mButton);
    }

    /**
     * Both are set because the inflated TextView keeps its own enabled state, and that state
     * drives its selector colors and background.
     */
    public void setEnable(boolean enable){
        mButton.setEnabled(enable);
        setEnabled(enable);
    }


    public TextView getmButton(){
        return mButton;
    }

}
