/*
 * A two-state tab button: an icon followed by a label inside a LinearLayoutCompat, switching
 * between a default set and a status set of image, text and text colour. initAttr reads the XML
 * attributes into fields before initView adds the children and shows the default state. The
 * one-argument constructor therefore starts with no image, hidden text and the fallback colours.
 * exechangeS is the single place that applies a state to the children and records it in
 * mIsDefault. changeStatus also pushes that state to one bound TabItem, and autoChangeStatus does
 * the same only when isChangeStatus was enabled in XML.
 */
package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.fenronix.khbuilib.R

class TabItem : LinearLayoutCompat {

    /**
     * Both lazy children are first built in initView, which adds the image before the text and so
     * fixes their order.
     */
    private val mImageView by lazy { ImageView(context) }

    private val mTextView by lazy {
        TextView(context).also {
            it.gravity = Gravity.CENTER
        }
    }

    private var mDefaultImage: Int = 0

    private var mStatusImage: Int = 0

    private var mDefaultText: String = ""

    private var mStatusText: String = ""

    /**
     * Records the last state applied by exechangeS; assigning it directly does not update the
     * children.
     */
    var mIsDefault: Boolean = true

    /**
     * Fallback used when the XML colour is absent; read as ARGB, this value has a zero alpha byte.
     */
    private var mDefaultTextColor: Int = 0xFFFFFF

    private var mStatusTextColor: Int = 0xFFFFFF

    /**
     * Set only from the isChangeStatus XML attribute; it gates autoChangeStatus.
     */
    private var mIsAutoChange = false

    private var elementMargin: Int = 0

    /**
     * One-way link: this item forwards its state changes to the bound item, not the reverse.
     */
    private var mBindView: TabItem? = null

    /**
     * No attributes are read here, so both texts stay empty and initView hides the label.
     */
    constructor(context: Context) : super(context) {
        initView();
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttr(context, attrs)
        initView();
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttr(context, attrs)
        initView();
    }


    private fun initAttr(context: Context, attrs: AttributeSet?) {

        //进行属性获取
        val array = context.obtainStyledAttributes(attrs, R.styleable.TabItem);
        mDefaultImage = array.getResourceId(R.styleable.TabItem_default_img, mDefaultImage)
        mStatusImage = array.getResourceId(R.styleable.TabItem_status_img, mStatusImage)
        mDefaultText = array.getString(R.styleable.TabItem_default_text) ?: mDefaultText
        mStatusText = array.getString(R.styleable.TabItem_status_text) ?: mStatusText
        mDefaultTextColor = array.getColor(R.styleable.TabItem_default_text_color, mDefaultTextColor);
        mStatusTextColor = array.getColor(R.styleable.TabItem_status_text_color, mStatusTextColor);
        mIsAutoChange = array.getBoolean(R.styleable.TabItem_isChangeStatus, mIsAutoChange);
        elementMargin = array.getDimensionPixelSize(R.styleable.TabItem_element_margin, 0)
    }


    private fun initView() {

        addView(mImageView)
        addView(mTextView)

        // The label is hidden when either text is empty, and no code in this class makes it
        // visible again, even after setDefaultText or setStatusText supplies text.
        if (mDefaultText.isNullOrEmpty()
            || mStatusText.isNullOrEmpty()
        ) {
            mTextView.visibility = View.GONE
        }
        // Runs before any bindView call is possible, so only this item is updated.
        changeStatus(true)
        setElementMargin(elementMargin);

    }

    fun setDefaultStatus(isDefault: Boolean) {
        exechangeS(isDefault);
    }

    fun setDefaultImage(resId: Int): TabItem {
        mDefaultImage = resId
        exechangeS(mIsDefault);
        return this;
    }

    /**
     * Only stores the text; it appears at the next exechangeS call, unlike the image setters,
     * which refresh at once.
     */
    fun setDefaultText(text: String): TabItem {
        this.mDefaultText = text;
        return this;
    }

    /**
     * The new colour is not applied until the state is next changed.
     */
    fun setDefaultTextColor(color: Int) {
        this.mDefaultTextColor = color;
    }

    fun setStatusImage(resId: Int): TabItem {
        this.mStatusImage = resId
        exechangeS(mIsDefault);
        return this;
    }

    fun setStatusText(text: String): TabItem {
        this.mStatusText = text;
        return this
    }


    fun autoChangeStatus(isDefault: Boolean) {
        if (mIsAutoChange) {
            changeStatus(isDefault)
        }
    }

    fun changeStatus(isDefault: Boolean) {
        exechangeS(isDefault)
        // bindStatusRelevance applies the state without forwarding it, so two items bound to each
        // other do not recurse.
        mBindView?.bindStatusRelevance(isDefault)
    }


    private fun exechangeS(isDefault: Boolean) {
        if (isDefault) {
            if (mDefaultImage != 0) {
                mImageView.visibility = View.VISIBLE
                mImageView.setImageResource(mDefaultImage)
            } else {
                mImageView.visibility = View.GONE
            }
            mTextView.setTextColor(mDefaultTextColor)
            mTextView.text = mDefaultText
        } else {
            if (mStatusImage != 0) {
                mImageView.visibility = View.VISIBLE
                mImageView.setImageResource(mStatusImage)
            } else {
                mImageView.visibility = View.GONE
            }
            mTextView.setTextColor(mStatusTextColor)
            mTextView.text = mStatusText
        }

        mIsDefault = isDefault
    }


    fun setElementMargin(margin: Int): TabItem {
        // The casts rely on addView having given both children LinearLayoutCompat params; before
        // initView the params are null and the cast throws.
        var params = mTextView.layoutParams as LayoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT

        var params2 = mImageView.layoutParams as LayoutParams
        params2.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params2.width = ViewGroup.LayoutParams.WRAP_CONTENT

        // Half the gap goes on each element: margin 16 in horizontal orientation gives the text
        // leftMargin 8 and the image rightMargin 8, so 16 px separate them. Only the current axis
        // is written, so margins set for the other orientation stay in place.
        if (this.orientation == HORIZONTAL) {
            params.leftMargin = margin / 2
            params2.rightMargin = margin / 2
        } else {
            params.topMargin = margin / 2
            params2.bottomMargin = margin / 2
        }
        mTextView.layoutParams = params
        mImageView.layoutParams = params2
        return this
    }


    fun bindView(mTISound: TabItem) {
        this.mBindView = mTISound
    }

    fun bindStatusRelevance(isDefault: Boolean) {
        exechangeS(isDefault);
    }


}
