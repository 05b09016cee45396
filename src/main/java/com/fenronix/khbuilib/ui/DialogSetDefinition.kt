/*
 * Shows a bottom-anchored dialog of six video resolution choices backed by the shared meeting set
 * event from MeetingDataHelper. onCreateView styles the window, inflates the layout, marks the
 * item matching the event's current videoConfig and sets the event's type to 1. Each item click
 * writes its VideoConfig into that same event object, posts it on RxBus and dismisses the dialog.
 * Listeners therefore get the choice through the bus rather than through a return value.
 */
package com.fenronix.khbuilib.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.event.MeetingDataHelper
import com.fenronix.khbuilib.ui.view.DialogItem
import com.fenronix.media.Logger
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.utils.VideoConfig
import com.fenronix.media.utils.VideoUtils

class DialogSetDefinition : CompatBaseDialogFragment() {

    private val logger by lazy { Logger("DialogSetDefinition") }
    /**
     * Inflated root, null until onCreateView runs; setSelectStatus finds nothing to mark while it
     * is null.
     */
    private var mRootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Needs a dialog, since dialog!! throws otherwise, and throws NullPointerException when the
     * dialog has no window. requestWindowFeature has to run before the dialog gets its content
     * view, which is why this is called at the start of onCreateView.
     */
    private fun configDialog() {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window?.run {
            decorView.setPadding(0, 0, 0, 0)
            var attributes = attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM
            attributes.windowAnimations = R.style.BottomDialogAnimation
            setAttributes(attributes)
            // A ColorDrawable made without a color is transparent, so the window shows no default
            // background around the layout.
            setBackgroundDrawable(ColorDrawable())
        } ?: throw NullPointerException()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        configDialog()
        // Inflated without a parent, so layout params on the XML root are not applied.
        mRootView = inflater.inflate(R.layout.dialog_set_definition, null)

        // Must follow the inflate above, because setSelectStatus looks items up in mRootView.
        setSelectStatus(MeetingDataHelper.getMeetingSetEvent().videoConfig)
        mRootView?.findViewById<TextView>(R.id.mTIMoreClose)?.run {
            setOnClickListener {
                dismiss()
            }
        }

        // Set on every open, before any click, so each event posted below carries type 1.
        MeetingDataHelper.getMeetingSetEvent().type = 1

        // All six handlers follow this pattern and differ only in item and config: item_1 R90,
        // item_2 R180, item_3 R360, item_4 R540, item_4plus R720, item_5 R1080.
        mRootView?.findViewById<DialogItem>(R.id.item_1)?.let {
            it.setOnClickListener {
                MeetingDataHelper.getMeetingSetEvent().videoConfig = VideoUtils.instance.R90
                RxBus.send(MeetingDataHelper.getMeetingSetEvent())
                dismiss()
            }
        }

        mRootView?.findViewById<DialogItem>(R.id.item_2)?.let {
            it.setOnClickListener {
                MeetingDataHelper.getMeetingSetEvent().videoConfig = VideoUtils.instance.R180
                RxBus.send(MeetingDataHelper.getMeetingSetEvent())
                dismiss()
            }
        }

        mRootView?.findViewById<DialogItem>(R.id.item_3)?.let {
            it.setOnClickListener {
                MeetingDataHelper.getMeetingSetEvent().videoConfig = VideoUtils.instance.R360
                RxBus.send(MeetingDataHelper.getMeetingSetEvent())
                dismiss()
            }
        }

        mRootView?.findViewById<DialogItem>(R.id.item_4)?.let {
            it.setOnClickListener {
                MeetingDataHelper.getMeetingSetEvent().videoConfig = VideoUtils.instance.R540
                RxBus.send(MeetingDataHelper.getMeetingSetEvent())
                dismiss()
            }
        }

        mRootView?.findViewById<DialogItem>(R.id.item_4plus)?.let {
            it.setOnClickListener {
                MeetingDataHelper.getMeetingSetEvent().videoConfig = VideoUtils.instance.R720
                RxBus.send(MeetingDataHelper.getMeetingSetEvent())
                dismiss()
            }
        }

        mRootView?.findViewById<DialogItem>(R.id.item_5)?.let {
            it.setOnClickListener {
                MeetingDataHelper.getMeetingSetEvent().videoConfig = VideoUtils.instance.R1080
                RxBus.send(MeetingDataHelper.getMeetingSetEvent())
                dismiss()
            }
        }

        return mRootView
    }

    /**
     * Compares with ==, so VideoConfig equality decides the match, and marks at most one item; for
     * example, a config equal to R540 marks item_4. No item is cleared here, and a config matching
     * none of the six leaves all unmarked.
     */
    fun setSelectStatus(videoConfig: VideoConfig) {

        if (videoConfig == VideoUtils.instance.R90) {
            mRootView?.findViewById<DialogItem>(R.id.item_1)?.let {
                it.setSelectStatus(true)
            }
        } else if (videoConfig == VideoUtils.instance.R180) {
            mRootView?.findViewById<DialogItem>(R.id.item_2)?.let {
                it.setSelectStatus(true)
            }
        } else if (videoConfig == VideoUtils.instance.R360) {
            mRootView?.findViewById<DialogItem>(R.id.item_3)?.let {
                it.setSelectStatus(true)
            }
        } else if (videoConfig == VideoUtils.instance.R540) {
            mRootView?.findViewById<DialogItem>(R.id.item_4)?.let {
                it.setSelectStatus(true)
            }
        } else if (videoConfig == VideoUtils.instance.R720) {
            mRootView?.findViewById<DialogItem>(R.id.item_4plus)?.let {
                it.setSelectStatus(true)
            }
        } else if (videoConfig == VideoUtils.instance.R1080) {
            mRootView?.findViewById<DialogItem>(R.id.item_5)?.let {
                it.setSelectStatus(true)
            }
        }
    }

}
