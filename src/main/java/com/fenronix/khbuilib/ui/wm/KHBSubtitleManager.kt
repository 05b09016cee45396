/*
 * Drives a subtitle overlay that is inflated lazily from a ViewStub. Callers push three kinds of
 * text: the user's own text, other users' source text and their translated text. ellipsizeString
 * trims each to its newest one or two lines of the view's width. setting() reads saved preferences
 * for top or bottom placement, text size and which of the three rows are visible, and re-applies
 * placement and size only when they changed. Any method that touches mRootView inflates the stub
 * on its first call, including open() or close().
 */
package com.fenronix.khbuilib.ui.wm

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.utils.SPUtils

class KHBSubtitleManager(private val context: Context, viewStub: ViewStub) {

    /**
     * Inflated on first access only; the lazy delegate keeps inflate() from running a second time
     * on the same stub.
     */
    private val mRootView by lazy {
        viewStub.setLayoutResource(R.layout.subtitle_khb)
        viewStub.id = R.id.subtitle_khb
        viewStub.inflate()
    }

    private var mCurrentSelfLanguage: String = ""
    private var mCurrentSelfLanguageTextIsShow = false
    private var mCurrentConfUserSrcTextIsShow = false
    private var mCurrentConfUserTranslateTextIsShow = false
    /**
     * Starts empty, as mCurrentTextSize starts at 0, so the first setting() call sees any saved
     * way or nonzero saved size as a change and applies it.
     */
    private var mCurrentSubtitleShowWay: String = ""
    private var mCurrentTextSize = 0
    /**
     * Stored by setToolMenuState so that setting() can pass the same state on again.
     */
    private var mCurrentMenuState = false
    private var mCurrentIsSaveShorthand = false

    /**
     * 增加原语言
     */
    fun addSrcContent(content: String,
                      nickname: String = "我:") {

        // Empty content clears both nickname and text instead of leaving a bare nickname.
        if (content.isEmpty()) {
            mRootView.findViewById<TextView>(R.id.mSubtitleSrcViewNickname).text = ""
            mRootView.findViewById<TextView>(R.id.mSubtitleSrcView).text = ""
            return
        }

        mRootView.findViewById<TextView>(R.id.mSubtitleSrcViewNickname).text = nickname
        // Trimmed to one line; before the view has been measured its width is 0 and
        // ellipsizeString keeps the full text.
        mRootView.findViewById<TextView>(R.id.mSubtitleSrcView).text = ellipsizeString(
                mRootView.findViewById(R.id.mSubtitleSrcView),
                content,
                mRootView.findViewById<TextView>(R.id.mSubtitleSrcView).width,
                1)
    }

    /**
     * 记录工具条是否显示
     */
    fun setToolMenuState(isShow: Boolean) {
        mCurrentMenuState = isShow
        this.changeBottomViewVisibility(isShow)
    }

    /**
     * 增加翻译原文本
     */
    fun addTranslateSrcContent(nickname: String = "",
                               srcContent: String = "") {

        // The nickname gets a colon only when there is text; empty text clears both views.
        if (srcContent.isNotEmpty()) {
            mRootView.findViewById<TextView>(R.id.mSubtitleTranslateSrcViewNickname).text = "$nickname:"
        } else {
            mRootView.findViewById<TextView>(R.id.mSubtitleTranslateSrcView).text = ""
            mRootView.findViewById<TextView>(R.id.mSubtitleTranslateSrcViewNickname).text = ""
        }

        // Keeps up to the last two lines of the source text that fit the view's width.
        mRootView.findViewById<TextView>(R.id.mSubtitleTranslateSrcView).text = ellipsizeString(
                mRootView.findViewById(R.id.mSubtitleTranslateSrcView),
                srcContent,
                mRootView.findViewById<TextView>(R.id.mSubtitleTranslateSrcView).width,
                2)
    }

    /**
     * 增加翻译后的文本
     */
    fun addTranslateContent(nickname: String = "",
                            translateContent: String = "") {

        if (translateContent.isNotEmpty()) {
            mRootView.findViewById<TextView>(R.id.mSubtitleTranslateTranslateViewNickname).text = "$nickname:"
        } else {
            mRootView.findViewById<TextView>(R.id.mSubtitleTranslateTranslateView).text = ""
            mRootView.findViewById<TextView>(R.id.mSubtitleTranslateTranslateViewNickname).text = ""
        }

        mRootView.findViewById<TextView>(R.id.mSubtitleTranslateTranslateView).text = ellipsizeString(
                mRootView.findViewById(R.id.mSubtitleTranslateTranslateView),
                translateContent,
                mRootView.findViewById<TextView>(R.id.mSubtitleTranslateTranslateView).width,
                2)
    }

    /**
     * 增加翻译
     */
    fun addTranslateContent(nickname: String = "",
                            srcContent: String = "",
                            translateContent: String = "") {

        addTranslateSrcContent(nickname, srcContent)

        // With two String arguments Kotlin resolves this to the two-parameter addTranslateContent,
        // since that needs no default values, so the call does not recurse.
        addTranslateContent(nickname, translateContent)

    }

    /**
     * 省略多行
     */
    @Suppress("SameParameterValue")
    private fun ellipsizeString(textView: TextView, str: String, width: Int, line: Int): String {
        var lineCount = line
        val textPaint = textView.paint
        val strLength = str.length
        // An unmeasured view, or text narrower than line full rows, is returned untouched.
        if (width <= 0 || textPaint.measureText(str) < lineCount * width) {
            return str
        }
        val lineList = ArrayList<String>()
        var breakText: Int
        var i = 0
        // Splits the string into consecutive chunks that each fit width pixels, measured with the
        // view's own paint.
        while (i < strLength) {
            breakText = textPaint.breakText(str, i, strLength, true, width.toFloat(), null)
            val temp = str.substring(i, i + breakText)
            lineList.add(temp)
            i += breakText
        }
        if (lineList.isEmpty()) {
            return ""
        }
        if (lineList.size > 1) {
            val first = lineList[lineList.size - 2]
            val last = lineList[lineList.size - 1]
            var result = ""
            while (lineCount > 0) {
                result += getStringFromLineList(lineList, lineCount--)
            }

            return result
        } else {
            return lineList[0]
        }

    }

    /**
     * Returns the chunk line places from the end, list[size - line]. When the list holds exactly
     * line chunks that is list[0], and a single chunk is returned as is for any nonzero line.
     */
    private fun getStringFromLineList(list: ArrayList<String>,
                                      line: Int): String {
        if (line == 0) {
            return ""
        }
        if (list.size < 1) {
            return ""
        }
        if (list.size == 1) {
            return list[0]
        }
        if (list.size == line) {
            return list[0]
        }
        return if (line == 0) "" else list[list.size - line]
    }

    /**
     * 布局
     */
    fun layout(position: String) {
        // Full width, height wrapping the content; a position other than TOP or BOTTOM adds no
        // alignment rule. These params only take effect if mSubtitleLayout sits in a
        // RelativeLayout.
        val rl = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        when (position) {
            TOP -> rl.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            BOTTOM -> rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }

        mRootView.findViewById<LinearLayout>(R.id.mSubtitleLayout).layoutParams = rl
        mRootView.findViewById<LinearLayout>(R.id.mSubtitleLayout).requestLayout()
        mRootView.findViewById<LinearLayout>(R.id.mSubtitleLayout).invalidate()
    }

    /**
     * 字幕大小
     */
    private fun subtitleTextSize(size: Int) {
        // The value is in sp, as TextView.setTextSize(float) uses; only the source-language text
        // view is resized.
        mRootView.findViewById<TextView>(R.id.mSubtitleSrcView).textSize = size.toFloat()
    }

    /**
     * 设置项
     */
    fun setting() {
        // Re-applies the tool bar state last given to setToolMenuState.
        changeBottomViewVisibility(mCurrentMenuState)

        // A missing value falls back to 简体中文, which LanguageParseUtil.parse maps to zh-CN.
        mCurrentSelfLanguage = SPUtils.getString(context, "key_s_self_language", "简体中文") ?: ""

        val subtitleShowWay = SPUtils.getString(context, "key_s_subtitle_way", BOTTOM) ?: ""
        // Layout is redone only when the saved way differs from the one applied last; switching
        // from BOTTOM to TOP calls layout(TOP) once.
        mCurrentSubtitleShowWay = if (mCurrentSubtitleShowWay == subtitleShowWay) {
            mCurrentSubtitleShowWay
        } else {
            layout(subtitleShowWay)
            subtitleShowWay
        }

        // Same change check as above, with default 13; a saved 0 equals the initial field, so no
        // size is applied then.
        val textSize = SPUtils.getInt(context, "key_i_subtitle_text_size", 13)
        mCurrentTextSize = if (mCurrentTextSize == textSize) {
            mCurrentTextSize
        } else {
            subtitleTextSize(textSize)
            textSize
        }

        mCurrentSelfLanguageTextIsShow = SPUtils.getBoolean(context, "key_b_self_language_text", false)
        mRootView.findViewById<LinearLayout>(R.id.mSubtitleSrcViewLayout).visibility = if (mCurrentSelfLanguageTextIsShow) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The source row shows if either of its two preference flags is set; the translation row
        // below follows the same rule with its own two flags.
        mCurrentConfUserSrcTextIsShow = SPUtils.getBoolean(context,
                "key_b_other_src_language_text",
                false) || SPUtils.getBoolean(context,
                "key_b_ai_src_text",
                false)
        mRootView.findViewById<LinearLayout>(R.id.mSubtitleTranslateSrcViewLayout).visibility = if (mCurrentConfUserSrcTextIsShow) {
            View.VISIBLE
        } else {
            View.GONE
        }

        mCurrentConfUserTranslateTextIsShow = SPUtils.getBoolean(context,
                "key_b_other_translate_language_text",
                false) || SPUtils.getBoolean(context,
                "key_b_ai_translate_text",
                false)
        mRootView.findViewById<LinearLayout>(R.id.mSubtitleTranslateTranslateViewLayout).visibility = if (mCurrentConfUserTranslateTextIsShow) {
            View.VISIBLE
        } else {
            View.GONE
        }

        mCurrentIsSaveShorthand = SPUtils.getBoolean(context, "key_b_save_shorthand", false)
        mRootView.requestLayout()
        mRootView.invalidate()
    }

    /**
     * Hides the whole overlay without clearing its text; open() shows it again.
     */
    fun close() {
        mRootView.visibility = View.GONE
    }

    fun open() {
        mRootView.visibility = View.VISIBLE
    }

    /**
     * 改变底部View是否显示
     */
    private fun changeBottomViewVisibility(isShow: Boolean) {

    }

    /**
     * TOP and BOTTOM are the default for key_s_subtitle_way and the two values layout() matches; a
     * saved string must equal one of them to get an alignment rule.
     */
    companion object {

        const val TOP = "顶部显示"
        const val BOTTOM = "底部显示"

    }
}
