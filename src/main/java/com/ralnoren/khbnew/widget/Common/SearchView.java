/*
 * Wraps a search box layout holding an edit field, a clear icon and a close text. Each text change
 * toggles the clear icon and is forwarded to OnTextChangeListener. The clear icon empties the
 * field, which runs the same path with empty text, and the close text hides the soft keyboard and
 * then notifies OnCancleListener. Either listener may stay null, in which case the events are only
 * handled internally.
 */
package com.ralnoren.khbnew.widget.Common;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.utils.TextUtils;

public class SearchView extends FrameLayout {

    private EditText mEtSearch;
    private ImageView mIvClear;
    private TextView mTvClose;

    public EditText getEtSearch() {
        return mEtSearch;
    }

    /**
     * Replacing a view here does not move the listeners attached in init; the clear handler reads
     * mEtSearch when tapped, so it empties the replacement, while the text watcher stays on the
     * inflated field.
     */
    public void setEtSearch(EditText etSearch) {
        this.mEtSearch = etSearch;
    }

    public ImageView getIvClear() {
        return mIvClear;
    }

    public void setIvClear(ImageView ivClear) {
        this.mIvClear = ivClear;
    }

    public TextView getTvClose() {
        return mTvClose;
    }

    public void setTvClose(TextView tvClose) {
        this.mTvClose = tvClose;
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        mOnTextChangeListener = onTextChangeListener;
    }

    public void setOnCancleListener(OnCancleListener onCancleListener) {
        this.onCancleListener = onCancleListener;
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SearchView(Context context) {
        super(context);
        init(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.widget_layout_edittext_search, null);
        mEtSearch = (EditText) inflate.findViewById(R.id.et_search);
        mIvClear = (ImageView) inflate.findViewById(R.id.iv_clear);
        mTvClose = (TextView) inflate.findViewById(R.id.tv_close);
        // -1 is MATCH_PARENT for width and height, so the inflated box fills this frame even
        // though it was inflated without a parent.
        addView(inflate, new LinearLayout.LayoutParams(-1, -1));

        mIvClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which updates this icon's visibility
                // and passes the empty text on to the listener.
                mEtSearch.setText("");
            }
        });

        mTvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                // getContext must be an Activity or this cast throws; peekDecorView returns null
                // before the window has a decor view, and then no keyboard is hidden.
                View view = ((Activity) getContext()).getWindow().peekDecorView();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                if (onCancleListener!=null){
                    onCancleListener.onCancle();
                }
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility follows the app's own TextUtils.isEmpty check, not
                // android.text.TextUtils.
                if (!TextUtils.isEmpty(s.toString())) {
                    mIvClear.setVisibility(VISIBLE);
                } else {
                    mIvClear.setVisibility(GONE);
                }

                doTextChange(s);
            }
        });
    }

    private void doTextChange(Editable s) {
        if (mOnTextChangeListener != null) {
            mOnTextChangeListener.onTextChange(s);
        }
    }

    private OnTextChangeListener mOnTextChangeListener;
    private OnCancleListener onCancleListener;

    public interface OnTextChangeListener {
        void onTextChange(Editable s);
    }

    public interface OnCancleListener {
        void onCancle();
    }


}
