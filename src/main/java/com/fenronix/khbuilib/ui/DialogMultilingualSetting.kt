/*
 * Shows a full-screen, bottom-anchored dialog for multilingual speech settings: self and translate
 * languages, subtitle switches, subtitle position and subtitle text size. It can also start or
 * stop speech, or just save the settings. onCreateView sets up the window, inflates the layout and
 * wires listeners that only update the mCurrent* fields. onResume then loads every value from
 * SPUtils into those fields and the widgets, and copies some of them into mOld* fields. start
 * writes all mCurrent* values back to SPUtils, compares old and current self language to call the
 * listener's start or setting, and dismisses. The from field picks the visible sections and the
 * stored key the self-text switch uses.
 */
package com.fenronix.khbuilib.ui

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.dialog.ColumnWheelDialog
import com.fenronix.khbuilib.ui.dialog.DiaUtils
import com.fenronix.khbuilib.ui.wm.SpeechManager
import com.fenronix.khbuilib.utils.SPUtils
import com.fenronix.media.Logger

import jsc.kit.wheel.base.WheelItem

/**
 * Widget listeners edit the mCurrent* fields, and the mOld* fields hold the values copied at the
 * end of initStatus; nothing reaches storage until start runs.
 */
class DialogMultilingualSetting : CompatBaseDialogFragment() {
    /**
     * Cleared in dismiss, onDestroy and onDetach.
     */
    private var isShow = false

    private var mOldSelfLanguageTextIsShow = false

    private var mOldConfUserSrcTextIsShow = false

    private var mOldConfUserTranslateTextIsShow = false

    /**
     * Each mCurrent* switch field is set in two ways: from storage in initStatus, and by its
     * switch's checked listener. Setting isChecked from code fires the same listener, which just
     * writes the same value back.
     */
    internal var mCurrentIsSaveShorthand = false

    private var mOldIsSaveShorthand = false

    internal var mCurrentSelfTranslateLanguageTextIsShow = false

    internal var mCurrentSelfLanguageTextIsShow = false

    internal var mCurrentConfUserSrcTextIsShow = false

    internal var mCurrentConfUserTranslateTextIsShow = false

    /**
     * Copied from mCurrentTextSize at the end of initStatus.
     */
    private var mOldTextSize = 0

    private val logger: Logger by lazy(LoggerFactory)

    /**
     * Selects the layout variant in initStatus and is passed unchanged to the listener's start or
     * setting. Value 3 also switches the self-text switch to the key_b_ai_src_text key.
     */
    var from: Int = 0

    internal var mRootView: View? = null

    /**
     * Receives start(from), setting(from) or end(); all calls are null-safe, so an unset listener
     * only loses the notification.
     */
    var mDialogMultilingualSettingListener: DialogMultilingualSettingListener? =
        null

    internal var mCurrentSelfLanguage: String = ""

    internal var mCurrentSelfTranslateLanguage: String = ""

    /**
     * Holds the display text of the chosen subtitle position, which is one of the top_display or
     * bottom_display strings offered by SelectSubtitleShowWayClick.
     */
    internal var mCurrentSubtitleShowWay: String = ""

    /**
     * Offset between seek bar progress and text size: progress 0 means size 13, and progress 5
     * means size 18.
     */
    internal var mMinTextSize = 13
    private var mCurrentTextSize = 13

    /**
     * Compared with mCurrentSelfLanguage in start to decide between the listener's start and
     * setting calls.
     */
    private var mOldSelfLanguage: String = ""

    private var mOldSubtitleShowWay: String = ""

    /**
     * Only affects non-host users: if true, the cancel button stays visible even when the start
     * button is hidden.
     */
    private var isShowCancel = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Must run before the content view is set, because requestWindowFeature is only accepted
     * before content is added. onCreateView calls it first for that reason.
     */
    private fun configDialog() {
        dialog!!.requestWindowFeature(STYLE_NO_TITLE)
        dialog!!.run {
            window!!.run {
                decorView.setPadding(0, 0, 0, 0)
                val params = attributes
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.MATCH_PARENT
                // MATCH_PARENT size with BOTTOM gravity makes the window cover the screen, and the
                // slide animation style plays from the bottom edge.
                params.gravity = Gravity.BOTTOM
                params.windowAnimations = R.style.BottomDialogAnimation
                attributes = params
                // A ColorDrawable with no color is transparent, so only the inflated layout draws
                // anything.
                setBackgroundDrawable(ColorDrawable())
            }
        }
        // Back presses and outside touches no longer close the dialog; it closes only through the
        // cancel, start, end or finish buttons.
        isCancelable = false
        // The listener returns false for every key, so no key is consumed here and all keys go to
        // the dialog's default handling.
        dialog!!.setOnKeyListener(PassKeysListener)
    }


    /**
     * Inflated with a null parent, because the dialog window, not the container, hosts the view.
     * Listeners are attached here once, and values are filled later in onResume.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        configDialog()
        mRootView = inflater.inflate(R.layout.dialog_mutilingual_setting, null)
        initViewListeners()
        return mRootView
    }

    /**
     * Values are reloaded from storage on every resume, which overwrites any edits that were made
     * in the dialog but not saved.
     */
    override fun onResume() {
        super.onResume()
        initStatus()
    }

    /**
     * Order matters here. Button visibility is set by host status first, then the when (from)
     * block overrides it. Next the stored values are loaded into fields and widgets, and last the
     * mOld* snapshot is taken.
     */
    private fun initStatus() {


        // The start button's text shows the action it will perform: the end string while
        // SpeechManager is running, otherwise the start string. The click handler reads this text
        // back to decide what to do.
        val v =
            if (SpeechManager.instance.isRunning)
                context?.resources?.getString(R.string.multilingual_setting_end)
            else
                context?.resources?.getString(R.string.multilingual_setting_start)
        mRootView?.findViewById<TextView>(R.id.mMSStart)?.text = v
        // Only the host gets the start button. Other users see cancel only when isShowCancel is
        // true.
        if (ConfRoom.instance.seltIsHost()) {
            mRootView?.findViewById<TextView>(R.id.mMSStart)?.visibility = View.VISIBLE
            mRootView?.findViewById<TextView>(R.id.mMSCancel)?.visibility = View.VISIBLE
        } else {
            mRootView?.findViewById<TextView>(R.id.mMSStart)?.visibility = View.GONE
            if (isShowCancel) {
                mRootView?.findViewById<TextView>(R.id.mMSCancel)?.visibility = View.VISIBLE
            } else {
                mRootView?.findViewById<TextView>(R.id.mMSCancel)?.visibility = View.GONE
            }
        }
        mRootView?.findViewById<LinearLayout>(R.id.mTopSetting)?.visibility = View.VISIBLE
        // Each branch overrides the host-based visibility above. For example, from 3 shows start
        // and cancel even for a non-host, and from 4 hides start and the whole top settings block.
        when (from) {
            4 -> {
                mRootView?.findViewById<TextView>(R.id.mMSStart)?.visibility = View.GONE
                mRootView?.findViewById<LinearLayout>(R.id.mTopSetting)?.visibility = View.GONE
            }

            // from 2 hides both language pickers and the translate rows, leaving only the subtitle
            // options.
            2 -> {
                mRootView?.findViewById<LinearLayout>(R.id.mMSSelectSelfTranslateLanguage)?.visibility =
                    View.GONE
                mRootView?.findViewById<LinearLayout>(R.id.mMSSelectSelfLanguage)?.visibility =
                    View.GONE
                mRootView?.findViewById<RelativeLayout>(R.id.mMSOtherTranslateLayout)?.visibility =
                    View.GONE
                mRootView?.findViewById<RelativeLayout>(R.id.mMSMyselfTranslateLayout)?.visibility =
                    View.GONE
            }

            // from 1 lets the user pick the self language and shows the other users' translation
            // row, but hides the translate-language picker and the own-translation row.
            1 -> {
                mRootView?.findViewById<LinearLayout>(R.id.mMSSelectSelfTranslateLanguage)?.visibility =
                    View.GONE
                mRootView?.findViewById<LinearLayout>(R.id.mMSSelectSelfLanguage)?.visibility =
                    View.VISIBLE
                mRootView?.findViewById<RelativeLayout>(R.id.mMSOtherTranslateLayout)?.visibility =
                    View.VISIBLE
                mRootView?.findViewById<RelativeLayout>(R.id.mMSMyselfTranslateLayout)?.visibility =
                    View.GONE
            }

            // from 3 shows the translate-language picker and the own-translation row, and hides
            // both rows for other users.
            3 -> {
                mRootView?.findViewById<LinearLayout>(R.id.mMSSelectSelfTranslateLanguage)?.visibility =
                    View.VISIBLE
                mRootView?.findViewById<RelativeLayout>(R.id.mMSOtherSrcLayout)?.visibility =
                    View.GONE
                mRootView?.findViewById<RelativeLayout>(R.id.mMSOtherTranslateLayout)?.visibility =
                    View.GONE
                mRootView?.findViewById<RelativeLayout>(R.id.mMSMyselfTranslateLayout)?.visibility =
                    View.VISIBLE
                mRootView?.findViewById<TextView>(R.id.mMSStart)?.visibility = View.VISIBLE
                mRootView?.findViewById<TextView>(R.id.mMSCancel)?.visibility = View.VISIBLE
            }
        }

        // A null result becomes an empty string so the non-null field type holds.
        mCurrentSelfLanguage =
            SPUtils.getString(context!!, "key_s_self_language", "简体中文") ?: ""

        mRootView?.findViewById<TextView>(R.id.mMSSelfLanguage)?.text = mCurrentSelfLanguage

        mCurrentSelfTranslateLanguage =
            SPUtils.getString(context!!, "key_s_self_translate_language", "简体中文") ?: ""

        mRootView?.findViewById<TextView>(R.id.mMSSelfTranslateLanguage)?.text =
            mCurrentSelfTranslateLanguage

        mCurrentSubtitleShowWay =
            SPUtils.getString(
                context!!,
                "key_s_subtitle_way",
                context!!.resources.getString(R.string.bottom_display)
            ) ?: ""

        mRootView?.findViewById<TextView>(R.id.mMSSubtitleShowWay)?.text =
            mCurrentSubtitleShowWay

        // Falls back to mMinTextSize when no size is stored, which puts the seek bar at progress
        // 0.
        mCurrentTextSize = SPUtils.getInt(
            context!!,
            "key_i_subtitle_text_size",
            mMinTextSize
        )

        mRootView?.findViewById<TextView>(R.id.mMSSubtitleTextSize)?.text =
            mCurrentTextSize.toString()

        // Reverse of the listener mapping: a stored 20 with minimum 13 sets progress 7. Setting
        // progress from code can fire onProgressChanged, which then computes the same 20.
        mRootView?.findViewById<SeekBar>(R.id.mSubtitleTextSize)?.progress =
            (mCurrentTextSize - mMinTextSize)


        // Under from 3 the same switch reads and writes key_b_ai_src_text instead of
        // key_b_self_language_text, so the two modes keep separate values.
        mCurrentSelfLanguageTextIsShow = if (from == 3)
            SPUtils.getBoolean(context!!, "key_b_ai_src_text", false)
        else
            SPUtils.getBoolean(context!!, "key_b_self_language_text", false)

        mRootView?.findViewById<Switch>(R.id.mMSSelfTextSwitch)?.isChecked =
            mCurrentSelfLanguageTextIsShow


        mCurrentConfUserSrcTextIsShow =
            SPUtils.getBoolean(context!!, "key_b_other_src_language_text", false)

        mRootView?.findViewById<Switch>(R.id.mMSOtherSrcTextSwitch)?.isChecked =
            mCurrentConfUserSrcTextIsShow

        mCurrentConfUserTranslateTextIsShow =
            SPUtils.getBoolean(context!!, "key_b_other_translate_language_text", false)

        mRootView?.findViewById<Switch>(R.id.mMSOtherTranslateTextSwitch)?.isChecked =
            mCurrentConfUserTranslateTextIsShow

        mCurrentIsSaveShorthand =
            SPUtils.getBoolean(context!!, "key_b_save_shorthand", false)

        mRootView?.findViewById<Switch>(R.id.mMSSaveShorthandSwitch)?.isChecked =
            mCurrentIsSaveShorthand

        mCurrentSelfTranslateLanguageTextIsShow =
            SPUtils.getBoolean(context!!, "key_b_ai_translate_text", false)

        mRootView?.findViewById<Switch>(R.id.mMSMyselfTranslateSwitch)?.isChecked =
            mCurrentSelfTranslateLanguageTextIsShow

        // Taken after loading, so the snapshot matches storage. start only compares it with the
        // current self language.
        mOldSelfLanguage = mCurrentSelfLanguage
        mOldSelfLanguageTextIsShow = mCurrentSelfLanguageTextIsShow
        mOldConfUserSrcTextIsShow = mCurrentConfUserSrcTextIsShow
        mOldConfUserTranslateTextIsShow = mCurrentConfUserTranslateTextIsShow
        mOldIsSaveShorthand = mCurrentIsSaveShorthand
        mOldSubtitleShowWay = mCurrentSubtitleShowWay
        mOldTextSize = mCurrentTextSize
    }


    /**
     * All listeners write into fields or labels only; nothing is saved until start runs from the
     * start or finish button.
     */
    private fun initViewListeners() {
        mRootView?.findViewById<TextView>(R.id.mMSStart)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val e = context?.resources?.getString(R.string.multilingual_setting_end)
                    val s = context?.resources?.getString(R.string.multilingual_setting_start)
                    val oldV = mRootView?.findViewById<TextView>(R.id.mMSStart)?.text
                    // Dispatch depends on the button text set in initStatus. A text matching the
                    // start string saves and requests a core restart, and the end string stops via
                    // end(). Any other text does nothing.
                    if (oldV == s) {//开始初始化
                        mRootView?.findViewById<TextView>(R.id.mMSStart)?.text = e
                        start(true)
                    } else if (oldV == e) {//结束销毁
                        mRootView?.findViewById<TextView>(R.id.mMSStart)?.text = s
                        mDialogMultilingualSettingListener?.end()
                        dismiss()
                    }
                }
            })

        mRootView?.findViewById<TextView>(R.id.mMSCancel)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    dismiss()
                }
            })

        // These click handlers hold this dialog so their wheel callbacks can write the chosen
        // value into its fields and labels.
        mRootView?.findViewById<LinearLayout>(R.id.mMSSelectSelfTranslateLanguage)
            ?.setOnClickListener(
                SelectSelfTranslateLanguageClick(this)
            )
        mRootView?.findViewById<LinearLayout>(R.id.mMSSelectSelfLanguage)
            ?.setOnClickListener(
                SelectSelfLanguageClick(this)
            )
        mRootView?.findViewById<Switch>(R.id.mMSSelfTextSwitch)
            ?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    mCurrentSelfLanguageTextIsShow = isChecked
                }
            })

        mRootView?.findViewById<Switch>(R.id.mMSMyselfTranslateSwitch)
            ?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    mCurrentSelfTranslateLanguageTextIsShow = isChecked
                }
            })

        mRootView?.findViewById<Switch>(R.id.mMSOtherSrcTextSwitch)
            ?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    mCurrentConfUserSrcTextIsShow = isChecked
                }
            })

        mRootView?.findViewById<Switch>(R.id.mMSOtherTranslateTextSwitch)
            ?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    mCurrentConfUserTranslateTextIsShow = isChecked
                }
            })


        mRootView?.findViewById<Switch>(R.id.mMSSaveShorthandSwitch)
            ?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    mCurrentIsSaveShorthand = isChecked
                }
            })

        mRootView?.findViewById<LinearLayout>(R.id.mMSSelectSubtitleShowWay)
            ?.setOnClickListener(SelectSubtitleShowWayClick(this))

        mRootView?.findViewById<LinearLayout>(R.id.mMSSelectSubtitleTextSize)
            ?.setOnClickListener(SelectSubtitleTextSizeClick)

        // Progress maps to size by adding mMinTextSize; the drag start and stop callbacks need no
        // work.
        mRootView?.findViewById<SeekBar?>(R.id.mSubtitleTextSize)
            ?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    mCurrentTextSize = progress + mMinTextSize
                    mRootView?.findViewById<TextView>(R.id.mMSSubtitleTextSize)?.text =
                        mCurrentTextSize.toString()
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {
                }

                override fun onStopTrackingTouch(p0: SeekBar?) {
                }
            })

        // Finish always goes through setting, because needRestartCore is false.
        mRootView?.findViewById<Button>(R.id.mFinish)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    start(false)
                }
            })
    }

    /**
     * Saves every mCurrent* value, then picks the callback. The listener's start runs only when a
     * restart was requested and the self language did not change, for example start pressed with
     * the language unchanged. Otherwise setting runs, for example start pressed after changing the
     * language, or finish. The whole body is skipped when the fragment has no context.
     */
    private fun start(needRestartCore: Boolean) {
        context?.apply {
            SPUtils.putString(this, "key_s_self_language", mCurrentSelfLanguage)
            SPUtils.putString(
                this,
                "key_s_self_translate_language",
                mCurrentSelfTranslateLanguage
            )
            if (from == 3) {
                SPUtils.putBoolean(this, "key_b_ai_src_text", mCurrentSelfLanguageTextIsShow)
            } else {
                SPUtils.putBoolean(
                    this,
                    "key_b_self_language_text",
                    mCurrentSelfLanguageTextIsShow
                )
            }
            SPUtils.putBoolean(
                this,
                "key_b_other_src_language_text",
                mCurrentConfUserSrcTextIsShow
            )
            SPUtils.putBoolean(
                this,
                "key_b_other_translate_language_text",
                mCurrentConfUserTranslateTextIsShow
            )
            SPUtils.putBoolean(this, "key_b_save_shorthand", mCurrentIsSaveShorthand)
            SPUtils.putString(this, "key_s_subtitle_way", mCurrentSubtitleShowWay)
            SPUtils.putInt(this, "key_i_subtitle_text_size", mCurrentTextSize)
            SPUtils.putBoolean(this, "key_b_ai_translate_text", mCurrentSelfTranslateLanguageTextIsShow)
        }

        // A changed self language always goes to setting, even when the start button asked for a
        // restart.
        if (mOldSelfLanguage == mCurrentSelfLanguage && needRestartCore) {
            mDialogMultilingualSettingListener?.start(from)
        } else {
            mDialogMultilingualSettingListener?.setting(from)
        }

        dismiss()
    }

    /**
     * Overridden so isShow is cleared before the fragment's own dismissal.
     */
    override fun dismiss() {
        isShow = false
        super.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        isShow = false
    }

    override fun onDetach() {
        super.onDetach()
        isShow = false


    }

    /**
     * Builds the logger on first access of the lazy logger property.
     */
    private object LoggerFactory :Function0<Logger> {
        override fun invoke(): Logger {
            return Logger("DialogFullStateTips")
        }
    }

    private object PassKeysListener : DialogInterface.OnKeyListener {
        override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
            return false
        }
    }

    /**
     * Opens a wheel of eight languages, preselecting the current translate language. The first
     * column's showText becomes the new value and the label, or an empty string if no item is
     * returned.
     */
    private class SelectSelfTranslateLanguageClick(val setting: DialogMultilingualSetting) : View.OnClickListener {
        override fun onClick(view: View?) {
            DiaUtils.getInstance().showColumnWheelDialog(
                setting.context!!,
                "选择语言",
                setting.mCurrentSelfTranslateLanguage,
                object : ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem> {
                    override fun callBack(
                        v: View?,
                        d1: WheelItem?,
                        d2: WheelItem?
                    ): Boolean {
                        val text = d1?.showText ?: ""
                        setting.mCurrentSelfTranslateLanguage = text
                        val tv: TextView? = setting.mRootView?.findViewById(R.id.mMSSelfTranslateLanguage)
                        tv?.apply {
                            this.text=setting.mCurrentSelfTranslateLanguage
                        }
                        return false
                    }

                },
                "简体中文",
                "英文",
                "韩语",
                "日语",
                "阿拉伯语",
                "俄语",
                "法语",
                "德语",
            )
        }
    }

    /**
     * Same wheel as the translate-language picker, but it updates mCurrentSelfLanguage and its
     * label. A change here makes start call setting instead of start.
     */
    private class SelectSelfLanguageClick(val setting: DialogMultilingualSetting) : View.OnClickListener {
        override fun onClick(view: View?) {
            DiaUtils.getInstance().showColumnWheelDialog(
                setting.context!!,
                "选择语言",
                setting.mCurrentSelfLanguage,
                object : ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem> {
                    override fun callBack(
                        v: View?,
                        d1: WheelItem?,
                        d2: WheelItem?
                    ): Boolean {
                        val text = d1?.showText ?: ""
                        setting.mCurrentSelfLanguage = text
                        val tv: TextView? = setting.mRootView?.findViewById(R.id.mMSSelfLanguage)
                        tv?.apply {
                            this.text = setting.mCurrentSelfLanguage
                        }
                        return false
                    }

                },
                "简体中文",
                "英文",
                "韩语",
                "日语",
                "阿拉伯语",
                "俄语",
                "法语",
                "德语",
            )
        }
    }

    /**
     * Offers the two position strings, top_display and bottom_display, and stores the chosen
     * display text as is. That text is what initStatus compares with the bottom_display default
     * and shows.
     */
    private class SelectSubtitleShowWayClick(val setting: DialogMultilingualSetting) : View.OnClickListener {
        override fun onClick(view: View?) {
            DiaUtils.getInstance().showColumnWheelDialog(
                setting.context!!,
                setting.context!!.resources.getString(R.string.caption_set_title),
                setting.mCurrentSubtitleShowWay,
                object : ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem> {
                    override fun callBack(
                        contentView: View?,
                        data1: WheelItem?,
                        data2: WheelItem?
                    ): Boolean {
                        val text = data1?.showText ?: ""
                        setting.mCurrentSubtitleShowWay = text
                        // setting.view is the view returned by onCreateView, that is mRootView, so
                        // this label is the one initStatus filled.
                        val tv = setting.view!!.findViewById<TextView>(R.id.mMSSubtitleShowWay)
                        tv.text = setting.mCurrentSubtitleShowWay
                        return false
                    }

                },
                setting.context!!.resources.getString(R.string.top_display),
                setting.context!!.resources.getString(R.string.bottom_display),
            )
        }
    }

    private object SelectSubtitleTextSizeClick : View.OnClickListener {
        override fun onClick(view: View?) {
        }
    }
}
