/*
 * Shows an icon with a label by inflating one of four layouts chosen by an image type attribute,
 * filling its tv_title and iv_title from attributes, and adding it as the only child. The setters
 * later change the text or icon on those same views.
 */
package com.ralnoren.khbnew.widget.Common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

public class ImageTextView extends LinearLayout {
    private int mImage = 0;
    private int mTvColor;
    /**
     * Field initializers run after the LinearLayout constructor, so getContext is available here;
     * initAttrs then overwrites this with the XML string, which is null when the attribute is not
     * set.
     */
    private String mName = getContext().getString(R.string.not_know);
    private TextView mTvTitle;
    private ImageView mIvTitle;
    private int mImageType = 1;

    /**
     * The code-only constructor skips attributes, so it uses image type 1, image resource 0 and
     * the colour field's default of 0.
     */
    public ImageTextView(Context context) {
        super(context);
        initView(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initView(context);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initView(context);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.image_text_view);
        mImage = typedArray.getResourceId(1, 0);
        mTvColor = typedArray.getColor(0, getResources().getColor(R.color.centerTextColor));
        mName = typedArray.getString(2);
        mImageType = typedArray.getInteger(3, 1);
        typedArray.recycle();
    }

    private void initView(Context context) {
        View inflate = null;
        // The type must be 1 to 4; any other value leaves inflate null, and the findViewById call
        // below throws NullPointerException.
        switch (mImageType) {
            case 1:
                // Passing this with attachToRoot false lets the layout's root take LinearLayout
                // parameters without being attached yet; addView attaches it at the end.
                inflate = LayoutInflater.from(context).inflate(R.layout.widget_layout_image_text_76_circle, this, false);
                break;
            case 2:
                inflate = LayoutInflater.from(context).inflate(R.layout.widget_layout_image_text_48, this, false);
                break;
            case 3:
                inflate = LayoutInflater.from(context).inflate(R.layout.widget_layout_image_text_48_circle, this, false);
                break;
            case 4:
                inflate = LayoutInflater.from(context).inflate(R.layout.widget_layout_image_text_wrap, this, false);
                break;
        }

        mTvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        mIvTitle = (ImageView) inflate.findViewById(R.id.iv_title);
        mTvTitle.setText(mName);
        mIvTitle.setImageResource(mImage);
        mTvTitle.setTextColor(mTvColor);
        addView(inflate);
    }

    public void setmName(String name) {
        mTvTitle.setText(name);
    }

    public void setmImage(int image) {
        mIvTitle.setImageResource(image);
    }
}
