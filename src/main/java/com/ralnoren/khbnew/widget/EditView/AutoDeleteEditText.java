/*
 * A compound input widget: a FrameLayout that inflates a layout holding an EditText and a clear
 * icon, hides the icon after any edit that leaves the text empty, and empties the text when the
 * icon is tapped. The text color comes from the first styleable attribute, or from a shared color
 * resource when no attributes are given. Callers reach the inner EditText through getmEdit, or
 * register one AutoTextWatcher. The internal watcher forwards each text event to that watcher and
 * only then updates the icon.
 */
package com.ralnoren.khbnew.widget.EditView;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralnoren.khbnew.R;

public class AutoDeleteEditText extends FrameLayout {

    private EditText mEdit;
    private ImageView mImage;
    private AutoTextWatcher autoTextWatcher;    //自定义监听器
    /**
     * Text color for the EditText; each constructor sets it before initView reads it.
     */
    private int mTvColor;

    public AutoDeleteEditText(Context context) {
        super(context);
        // With no attributes there is nothing to read, so the default color comes straight from
        // resources.
        mTvColor = getResources().getColor(R.color.largeTextColor);
        initView(context);
    }

    public AutoDeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initView(context);
    }

    public AutoDeleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initView(context);
    }

    private void initAttrs(Context context, AttributeSet attrs){
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.autodeleteedittext);
        // Index 0 is the first attribute of the autodeleteedittext styleable; if the XML omits it,
        // the same default as the one-argument constructor applies.
        mTvColor = array.getColor(0,getResources().getColor(R.color.largeTextColor));
        array.recycle();
    }

    private void initView(Context context){
        // Inflated with no parent, so the root's own layout_ attributes are dropped and addView
        // below gives it default FrameLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_layout_auto_delete_edit_text_view,null);
        mEdit = view.findViewById(R.id.et_view);
        mImage = view.findViewById(R.id.iv_view);
        // Must run after initAttrs or the color assignment in the constructor, since mTvColor is
        // read here.
        mEdit.setTextColor(mTvColor);

        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Stays null until addTextChangedListener is called, so earlier events are not
                // forwarded.
                if (autoTextWatcher!=null){
                    autoTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (autoTextWatcher!=null){
                    autoTextWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (autoTextWatcher!=null){
                    autoTextWatcher.afterTextChanged(s);
                }
                // An empty field hides the clear icon; any text, even a single space, shows it.
                if(s.toString().length() == 0) {
                    mImage.setVisibility(GONE);
                } else {
                    mImage.setVisibility(VISIBLE);
                }
            }
        });

        mImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher above, which forwards the change and then
                // hides the icon.
                mEdit.setText("");
            }
        });

        addView(view);
    }


    public EditText getmEdit(){
        return mEdit;
    }

    //------------------通过自定义接口，为调用者服务------------------------------/
    public interface AutoTextWatcher{
        void beforeTextChanged(CharSequence s, int start, int count, int after);
        void onTextChanged(CharSequence s, int start, int before, int count);
        void afterTextChanged(Editable s);
    }

    /*
     * 可以通过进行获得该自定义控件的edittext对象进行设置监听其他事件
     * 或是通过设置自定义的addTextChangedListener()方法进行设置
     * */
    public void addTextChangedListener(AutoTextWatcher autoTextWatcher){
        // Only one watcher is held, so this replaces any earlier one; passing null stops
        // forwarding.
        this.autoTextWatcher = autoTextWatcher;
    }


}
