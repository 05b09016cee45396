/*
 * A "more" menu dialog for the conference room; every role and feature decision is read from the
 * ConfRoom singleton. onCreateView inflates the menu and wires each feature entry to send a string
 * tag to a DialogMoreOnClickListener and then dismiss. It also makes three AI entries clickable
 * only when their ConfRoom function switch is on. Last, it calls notifyHostView, which sets the
 * visibility, label and action of the apply-host entry from the local user's role. onResume runs
 * again each time the dialog comes back to the foreground and re-checks the interrupt-audio entry.
 * A listener must be set with setDialogMoreOnClickListener to receive any taps.
 */
package com.fenronix.khbuilib.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.media.Logger
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation

class DialogMore : BaseDialogFragment() {
    private val logger: Logger by lazy { Logger("DialogMore") }

    /**
     * Created on first use and reused for every show; only the apply-host entry in non-OW rooms
     * opens it.
     */
    private val mPasswordDialog: DialogInputPassword by lazy { DialogInputPassword() }
    private var mRootView: View? = null
    /**
     * While this is null, every menu entry still dismisses the dialog but nothing is reported.
     */
    private var mDialogMoreOnClickListener: DialogMoreOnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("CutPasteId", "InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The value returned by super is ignored; the view inflated below is what the dialog
        // shows.
        super.onCreateView(inflater, container, savedInstanceState)
        mRootView = inflater.inflate(R.layout.dialog_more, null)

        // This visibility is only provisional, because notifyHostView at the end of this method
        // sets it again. Example: a host in a non-OW room gets VISIBLE here, then GONE from
        // notifyHostView.
        if (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost()){
            mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.visibility = View.VISIBLE
        } else {
            mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.visibility = View.GONE
        }

        mRootView?.findViewById<TextView>(R.id.mTIMoreClose)?.setOnClickListener {
            dismiss()
        }

        mRootView?.findViewById<TextView>(R.id.tv_meeting_set)?.setOnClickListener {
            startActivity(Intent(context, MeetingSetActivity::class.java))
            dismiss()
        }


        mRootView?.findViewById<TextView>(R.id.meeting_more_language_and_shorthand)?.setOnClickListener {
            // The listener receives only this string, so the literal is the only way it can tell
            // entries apart; a changed literal must also be changed wherever the tag is compared.
            mDialogMoreOnClickListener?.onClick("多语同传及速记")
            dismiss()

        }
        mRootView?.findViewById<TextView>(R.id.meeting_more_ai_chinese_shorthand)?.setOnClickListener {
            mDialogMoreOnClickListener?.onClick("AI中文会议速记")
            dismiss()
        }
        mRootView?.findViewById<TextView>(R.id.meeting_more_ai_recognition_translation)?.setOnClickListener {
            mDialogMoreOnClickListener?.onClick("AI识别翻译")
            dismiss()
        }
        mRootView?.findViewById<TextView>(R.id.meeting_more_subtitle)?.setOnClickListener {
            mDialogMoreOnClickListener?.onClick("字幕")
            dismiss()
        }
        mRootView?.findViewById<TextView>(R.id.tv_add_current_conf_file)?.setOnClickListener {
            mDialogMoreOnClickListener?.onClick("添加当前会议文件")
            dismiss()
        }
        mRootView?.findViewById<TextView>(R.id.tv_add_file_cloud)?.setOnClickListener {
            mDialogMoreOnClickListener?.onClick("添加文件到云盘")
            dismiss()
        }
        mRootView?.findViewById<TextView>(R.id.tv_interrupt_audio)?.setOnClickListener {
            mDialogMoreOnClickListener?.let {
                // Unlike the other entries, this tag is the entry's currently displayed text, so
                // it follows whatever label the layout or resources give it.
                it.onClick(mRootView?.findViewById<TextView>(R.id.tv_interrupt_audio)?.text.toString())
            }
            dismiss()
        }
        // 多语同传
        val functionSwitch_multilingual: Boolean =
                ConfRoom.getInstance()
                        .functionSwitch("multilingual")

        // 中文简单速记
        val functionSwitch_chineseShorthand: Boolean =
                ConfRoom.getInstance()
                        .functionSwitch("chineseShorthand")

        // 识别翻译
        val functionSwitch_aiTranslate: Boolean =
                ConfRoom.getInstance()
                        .functionSwitch("aiTranslate")
        // This must come after the setOnClickListener calls above, because setting a click
        // listener makes a view clickable again and would undo a false value set earlier.
        mRootView?.findViewById<TextView>(R.id.meeting_more_language_and_shorthand)?.isClickable =
                functionSwitch_multilingual
        mRootView?.findViewById<TextView>(R.id.meeting_more_ai_chinese_shorthand)?.isClickable =
                functionSwitch_chineseShorthand
        mRootView?.findViewById<TextView>(R.id.meeting_more_ai_recognition_translation)?.isClickable =
                functionSwitch_aiTranslate


        // Called last so that its role-based choices override the provisional apply-host
        // visibility set at the top.
        notifyHostView()

        return mRootView
    }

    override fun onResume() {
        super.onResume()


        // Evaluated on every resume, so the entry matches the current audio and role state. It is
        // shown only when audio is still connected and the local user is host or joint host.
        if (!ConfRoom.getInstance().isDisconnectAudio && (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost())){
            mRootView?.findViewById<TextView>(R.id.tv_interrupt_audio)?.visibility = View.VISIBLE
        } else {
            mRootView?.findViewById<TextView>(R.id.tv_interrupt_audio)?.visibility = View.GONE
        }


        val functionSwitch_private = ConfRoom.getInstance().functionSwitch("private")
        // Runs after onCreateView, so on each resume this overrides whatever visibility the layout
        // declares for the block.
        mRootView?.findViewById<LinearLayout>(R.id.mMoreFunction)?.visibility = View.GONE

    }

    /**
     * Enabled views get blue text and disabled views grey text; when there is no context, 0xFFFFFF
     * is used as the color value.
     */
    private fun setEnableTextViewStatus(textView: TextView?, enable: Boolean) {
        if (enable) {
            textView?.setTextColor(context?.resources?.getColor(R.color.khb_text_blue)?:0xFFFFFF)
            textView?.isEnabled = true
        } else {
            textView?.setTextColor(context?.resources?.getColor(R.color.light_grey)?:0xFFFFFF)
            textView?.isEnabled = false
        }
    }

    /**
     * Replaces any previously set listener; only the latest one receives tags.
     */
    fun setDialogMoreOnClickListener(listener: DialogMoreOnClickListener) {
        this.mDialogMoreOnClickListener = listener
    }

    /**
     * Example: in an OW room, a non-host user sees the take-host label when a host exists and the
     * apply-host label otherwise, and either click sends applyHost. In a non-OW room, the entry
     * appears only when no one is host or joint host; clicking it opens the password dialog.
     */
    private fun notifyHostView() {
        ConfRoom.getInstance().run {
            // In OW rooms only seltIsHost is checked, so a joint host who is not host still sees
            // the entry.
            if (this.seltIsOW()){
                if (!ConfRoom.getInstance().seltIsHost()){
                    mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.visibility = View.VISIBLE
                    // Both branches send the identical applyHost request; only the label differs.
                    if (ConfRoom.getInstance().hasHost()){
                        mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.text = context?.resources?.getString(R.string.user_list_bottom_take_host)
                        mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.setOnClickListener {
                            val station = MsgSendTransferStation.getInstance()
                            // If localUser or its id is null, the click does nothing and the
                            // dialog stays open, since dismiss is inside the let; a missing host
                            // peer id is sent as an empty string.
                            ConfRoom.getInstance().localUser?.id?.let { id ->
                                station.applyHost("user", id,
                                    "", ConfRoom.getInstance().currentHostPeerId ?: "")
                                dismiss()
                            }

                        }

                    }else{
                        mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.text = context?.resources?.getString(R.string.user_list_bottom_apply_host)

                        mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.setOnClickListener {
                            val station = MsgSendTransferStation.getInstance()
                            ConfRoom.getInstance().localUser?.id?.let { id ->
                                station.applyHost("user", id,
                                    "", ConfRoom.getInstance().currentHostPeerId ?: "")
                                dismiss()
                            }

                        }


                    }
                }else{
                    mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.visibility = View.GONE
                }



            }
            else{
                // All three conditions must hold; if any user is already host, or the local user
                // is host or joint host, the entry is hidden.
                if (!ConfRoom.getInstance().seltIsHost() && !ConfRoom.getInstance().seltIsJointHost() && !ConfRoom.getInstance().hasHost()) {
                    mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.visibility = View.VISIBLE
                    mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.text = context?.resources?.getString(R.string.user_list_bottom_apply_host)

                    mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.setOnClickListener {
                        // The password dialog is shown through parentFragmentManager, the same
                        // manager that hosts this dialog, and only then is this one dismissed.
                        mPasswordDialog.show(parentFragmentManager, "DialogInputPassword")
                        dismiss()
                    }

                } else {
                    mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.visibility = View.GONE
                }


            }



            // The video-mode entry uses the same host-or-joint-host rule as the interrupt-audio
            // check, but it is set only here, when the view is created.
            if (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost()) {

                mRootView?.findViewById<TextView>(R.id.tvUserListBottomVideoMode)?.visibility = View.VISIBLE
            } else {
                mRootView?.findViewById<TextView>(R.id.tvUserListBottomVideoMode)?.visibility = View.GONE
            }
        }
    }
}
