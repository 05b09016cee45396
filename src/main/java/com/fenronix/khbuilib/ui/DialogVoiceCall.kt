package com.fenronix.khbuilib.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.wm.IKHBMenu
import com.fenronix.media.IUser
import com.fenronix.media.Producer

/**
 * 语音通话模式: 会议号, 当前说话人, 本端麦克风; 挂断与免提交给菜单动作
 */
class DialogVoiceCall : CompatBaseDialogFragment() {
    private var mMenuAction: IKHBMenu? = null
    private var mTitle: String? = ""
    private var mSpeaker: String? = ""
    private var mProducer: Producer? = null
    private var mRootView: LinearLayout? = null
    private val tvTitle get() = mRootView?.getChildAt(0) as? TextView
    private val tvSpeaker get() = mRootView?.getChildAt(1) as? TextView

    fun setMenuActionListener(ikhbMenu: IKHBMenu) {
        mMenuAction = ikhbMenu
    }

    fun setTitile(title: String?) {
        mTitle = title
        tvTitle?.text = title
    }

    fun setActiveSpeaker(user: IUser?) {
        mSpeaker = user?.getINickname() ?: ""
        tvSpeaker?.text = mSpeaker
    }

    fun setContent(producer: Producer?) {
        mProducer = producer
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isCancelable = false
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(0xFFFFFFFF.toInt()) }
        mRootView = root
        root.addView(TextView(context).apply { text = mTitle; gravity = Gravity.CENTER })
        root.addView(TextView(context).apply { text = mSpeaker; gravity = Gravity.CENTER })
        val bar = LinearLayout(context)
        listOf(IKHBMenu.MENU_VOICE_MODE_SPEAKER to R.string.khb_menu_mic_on, IKHBMenu.MENU_END to R.string.leave_meeting).forEach { (menu, text) ->
            bar.addView(TextView(context).apply {
                setText(text)
                gravity = Gravity.CENTER
                setPadding(20, 30, 20, 30)
                setOnClickListener { v -> mMenuAction?.onMenuAction(v, menu, IKHBMenu.ACTION_CLICK) }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(bar)
        return root
    }
}
