/*
 * A standard list row with a title, a subtitle and an optional image, configured from the
 * normalItem attributes. Constructors read the attributes before initView inflates the layout,
 * fills both texts, applies a title color if one was given, and shows or removes the image.
 * Afterwards callers can change either text, reach the subtitle view directly, or toggle the
 * enabled state of the row and its title together.
 */
package com.ralnoren.khbnew.widget.Item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

/**
 * 这是一个统一的默认条目Item 可以设置其中的文字
 */

public class NormalItemView extends FrameLayout {

    /**
     * With the one-argument constructor these keep Java defaults: no image, null texts, and color
     * 0, so the layout's own title color stays.
     */
    private boolean mImageEnable;
    private TextView mTvName,mTvSubName;
    private String tvName,tvSubName;
    private ImageView mImage;
    private int mTextColor;


    public NormalItemView(Context context) {
        super(context);
        initView(context);
    }

    public NormalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initView(context);
    }

    public NormalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initView(context);
    }
    private void initAttrs(Context context, AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.normalItem);
        tvName = a.getString(1);
        tvSubName = a.getString(2);
        mImageEnable = a.getBoolean(0,false);
        // 0 doubles as "not set", so a color attribute that really is 0 (fully transparent) is
        // also skipped below.
        mTextColor = a.getColor(3,0);
        a.recycle();
    }

    private void initView(Context context){
        View mView = LayoutInflater.from(context).inflate(R.layout.widget_layout_normal_item,null);
        mImage = mView.findViewById(R.id.image);
        mTvName = mView.findViewById(R.id.tv_name);
        mTvSubName = mView.findViewById(R.id.tv_subName);
        mTvName.setText(tvName);
        if (mTextColor != 0) {
            mTvName.setTextColor(mTextColor);
        }
        mTvSubName.setText(tvSubName);
        // GONE rather than INVISIBLE, so a hidden image takes no room in the row.
        if( mImageEnable){
            mImage.setVisibility(VISIBLE);
        }else{
            mImage.setVisibility(GONE);
        }
        addView(mView);
    }

    /**
     * Only the title follows the enabled state; the subtitle and the image keep theirs.
     */
    public void setEnable(boolean enable){
        this.setEnabled(enable);
        mTvName.setEnabled(enable);
    }


    public void setTvName(String tvName){
        mTvName.setText(tvName);
    }

    /**
     * Sets the subtitle, despite the parameter name.
     */
    public void setTvSubName(String tvName){
        mTvSubName.setText(tvName);
    }

    public TextView getTvSubName(){
        return mTvSubName;
    }
}
