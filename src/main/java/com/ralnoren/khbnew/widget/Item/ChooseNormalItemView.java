/*
 * A row that combines a ToggleButton with a label, styled from the chooseNormalItemView
 * attributes: background color, label color and text, the checked state, and enabled flags for the
 * toggle and the label. Constructors read the attributes first, then initView inflates the layout
 * and applies the stored values, so the fields only carry values between those two steps. Callers
 * get the toggle through getmTbtn to read or change its state, and can replace the label text.
 */
package com.ralnoren.khbnew.widget.Item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ralnoren.khbnew.R;

/**
 * 这是一个选框与textview组合项
 */
public class ChooseNormalItemView extends FrameLayout {
    /**
     * These field defaults matter only for the one-argument constructor, which skips initAttrs;
     * there mTextEnable stays false, so the label starts disabled.
     */
    private boolean mCheckEnable = true,mTextEnable;
    private boolean mChecked = false;
    private ToggleButton mTbtn;
    private String mName;
    private TextView mTvName;
    private int mBackColor,mTvColor;

    public ChooseNormalItemView(Context context) {
        super(context);
        initView(context);
    }

    public ChooseNormalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initView(context);
    }

    public ChooseNormalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initView(context);
    }

    private void initAttrs(Context context, AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.chooseNormalItemView);
        mBackColor = a.getColor(0,getResources().getColor(R.color.white));
        mTvColor = a.getColor(5,getResources().getColor(R.color.text_black_gray_selector));
        mName = a.getString(3);
        // When XML attributes exist but give no checked value, the toggle starts checked, unlike
        // the false field default.
        mChecked = a.getBoolean(2,true);
        mCheckEnable = a.getBoolean(1,true);
        mTextEnable = a.getBoolean(4,true);
        a.recycle();
    }


    private void initView(Context context){
        View mView = LayoutInflater.from(context).inflate(R.layout.widget_layout_choose_normal_item,null);
        mTbtn = mView.findViewById(R.id.tb_choose);
        // State is applied to the child views before the inflated view is added.
        mTbtn.setChecked(mChecked);
        mTbtn.setEnabled(mCheckEnable);
        mTvName = mView.findViewById(R.id.tv_name);
        mTvName.setText(mName);
        mTvName.setEnabled(mTextEnable);
        addView(mView);
       mView.setBackgroundColor(mBackColor);
       mTvName.setTextColor(mTvColor);
    }


    public ToggleButton getmTbtn(){
        return mTbtn;
    }



    public void setmTvName(String tvName){
         // Changes only the displayed text; mName keeps the attribute value.
         mTvName.setText(tvName);
    }
}
