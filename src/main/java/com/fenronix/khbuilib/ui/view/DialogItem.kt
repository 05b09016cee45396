/*
 * A RelativeLayout row that centers a title TextView and places a selection ImageView just to its
 * left, hidden until the row is marked selected. The constructors copy optional XML attributes
 * into the default fields, then initView adds both children, lays them out and applies those
 * defaults. Later setters change the icon, text, size or visibility directly on the children.
 */
package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenronix.khbuilib.R

class DialogItem : RelativeLayout {

    companion object {
        /**
         * Fixed id for the title, so the icon's LEFT_OF rule has a view to point at.
         */
        const val TEXT_ID = 10001
    }


    private val mIvSelect by lazy {
        ImageView(context)
    }

    private val mTvTitle by lazy {
        TextView(context)
    }


    private var mDefaultImage = 0

    private var mDefaultText = ""

    private var mDefaultTextColor = 0xFFFFFFFF.toInt()

    private var mDefaultTextSize = 17.0f

    /**
     * Stays sp unless XML supplies text_size; getDimension returns pixels, so initAttr then
     * switches this to px.
     */
    private var mDefaultTextSizeUnit = TypedValue.COMPLEX_UNIT_SP

    private var mIsSelect = false

    // 间隔
    private var elementMargin = 15


    constructor(context: Context): super(context){
        initView()
    }
    /**
     * initAttr must run before initView, because initView applies the fields to the children only
     * once.
     */
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        initAttr(context, attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr){
        initAttr(context, attrs)
        initView()
    }


    private fun initAttr(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.DialogItem)
        mDefaultImage = array.getResourceId(R.styleable.DialogItem_img, mDefaultImage)
        mDefaultText = array.getString(R.styleable.DialogItem_text).orEmpty()
        mDefaultTextColor = array.getColor(R.styleable.DialogItem_text_color, mDefaultTextColor)
        if (array.hasValue(R.styleable.DialogItem_text_size)) {
            mDefaultTextSizeUnit = TypedValue.COMPLEX_UNIT_PX
            mDefaultTextSize = array.getDimension(R.styleable.DialogItem_text_size, mDefaultTextSize)
        }
        mIsSelect = array.getBoolean(R.styleable.DialogItem_isSelect, mIsSelect)
        elementMargin = array.getDimensionPixelSize(R.styleable.DialogItem_margin, elementMargin)
    }

    private fun initView(){


        addView(mIvSelect)
        addView(mTvTitle)



        // Non-null only after addView; the cast holds because RelativeLayout gives added children
        // its own LayoutParams.
        val layoutParam = mTvTitle.layoutParams as LayoutParams
        layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParam.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParam.addRule(CENTER_IN_PARENT)

        mTvTitle.id = TEXT_ID

        val imageView = mIvSelect.layoutParams as LayoutParams
        imageView.height = ViewGroup.LayoutParams.WRAP_CONTENT
        imageView.width = ViewGroup.LayoutParams.WRAP_CONTENT
        imageView.addRule(CENTER_VERTICAL)
        imageView.addRule(LEFT_OF, mTvTitle.id)

        // In pixels: the XML value is read with getDimensionPixelSize, and without it the gap is
        // 15 px.
        imageView.marginEnd = elementMargin

        mIvSelect.setImageResource(mDefaultImage)
        mIvSelect.visibility = View.INVISIBLE

        mTvTitle.text = mDefaultText
        mTvTitle.setTextSize(mDefaultTextSizeUnit, mDefaultTextSize)
        mTvTitle.setTextColor(mDefaultTextColor)
    }

    /**
     * true shows the icon; false hides it with INVISIBLE, so it keeps its measured space.
     */
    fun setSelectStatus(isDefault: Boolean){
        mIsSelect = isDefault
        if(isDefault){
            mIvSelect.visibility = View.VISIBLE
        }else{
            mIvSelect.visibility = View.INVISIBLE
        }

    }

    fun setDefaultImage(resId: Int){
        mDefaultImage =resId
        mIvSelect.setImageResource(mDefaultImage)
    }

    fun setDefaultText(text: String){
        mDefaultText = text
        mTvTitle.text = mDefaultText

    }

    fun setDefaultTextSize(textSize: Float) {
        // The plain textSize setter uses sp, so 17f here means 17sp, while an XML size is applied
        // in px.
        mTvTitle.textSize = textSize
    }




}
