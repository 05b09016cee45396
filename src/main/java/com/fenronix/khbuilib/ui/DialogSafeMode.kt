/*
 * Shows a full-screen, bottom-anchored conference dialog with a press-to-talk area, speaker and
 * microphone status text, video and camera toggles, and shortcuts to chat and the user list. The
 * host wires it up through setListener, setMenuActionListener and setTitile before the view is
 * built. onCreateView then configures the window, inflates the layout and sends each control
 * either to SafeModeListener (talk, close) or to IKHBMenu.onMenuAction with an action name. The
 * status updaters quietly do nothing until the view exists, but setVieo requires it. Between
 * events the dialog keeps only the open-video flag and the current press animation.
 */
package com.fenronix.khbuilib.ui

import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.view.TabItem
import com.fenronix.khbuilib.ui.wm.IKHBMenu
import com.fenronix.khbuilib.utils.AnimationHelper
import com.fenronix.khbuilib.utils.DisplayUtils
import com.fenronix.khbuilib.utils.ViewShotCallback
import com.fenronix.media.Logger
import com.fenronix.media.Producer
import com.fenronix.media.handlers.webRtc.CLVideoView

import org.webrtc.RendererCommon

class DialogSafeMode : CompatBaseDialogFragment() {
    /**
     * Receives talk and close events. Every call goes through ?., so with no listener the back key
     * and close button do nothing beyond consuming the key.
     */
    internal var mListener: SafeModeListener? = null
    /**
     * Created on first use by LoggerFactory with a fixed tag, then reused.
     */
    internal val logger: Logger by lazy(LoggerFactory)
    /**
     * Set in onCreateView and read by the public updaters. It stays null before inflation, so
     * those updaters do nothing until then.
     */
    internal var mRootView: View? = null
    /**
     * Receives every menu-style action as (view, action name, "ACTION_CLICK"). With no menu set,
     * those buttons only change their own look.
     */
    internal var iKHBMenu: IKHBMenu? = null
    private val viewShotCallback: ViewShotCallback by lazy(ViewShotCallbackFactory(this))
    private var mTitleString: String? = ""
    /**
     * Holds the raw title from setTitile. The chat button opens only when it is non-null and
     * non-empty.
     */
    internal var mRoomId: String? = ""
    private val animatorListener: AnimatorListenerAdapter by lazy(AnimatorListenerFactory(this))
    /**
     * Tracks the video button state. False means the next click sends "safe_mode_video" and true
     * means it sends "safe_mode_video_close". dismiss resets it to false.
     */
    private var isOpenVideo = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun setListener(safeModeListener: SafeModeListener) {
        mListener = safeModeListener
    }

    /**
     * An empty name hides the speaker group and shows the status text in its place. Any other name
     * does the reverse and shows that name.
     */
    fun upDateCurrentSpeaker(currentSpeaker: String) {
        if (currentSpeaker.isEmpty()) {
            mRootView?.findViewById<LinearLayout>(R.id.llCurrentSpeakerGroup)?.visibility = View.GONE
            mRootView?.findViewById<TextView>(R.id.tv_speaker_status)?.visibility = View.VISIBLE
        } else {
            mRootView?.findViewById<TextView>(R.id.tv_speaker_status)?.visibility = View.GONE
            mRootView?.findViewById<LinearLayout>(R.id.llCurrentSpeakerGroup)?.visibility = View.VISIBLE
            mRootView?.findViewById<TextView>(R.id.tv_current_speaker)?.text = currentSpeaker
        }
    }

    /**
     * Holds the animation of the current press so that release can cancel it. Each new press
     * replaces it.
     */
    internal var viewAnimator: AnimatorSet?=null;

    /**
     * The open case also makes the status text visible. The closed case changes only the text and
     * sets the colour to white, so it keeps whatever visibility it had.
     */
    fun updateSelfMicStatus(isOpen: Boolean) {
        if (isOpen) {
            mRootView?.findViewById<TextView>(R.id.tv_speaker_status)?.visibility = View.VISIBLE
            mRootView?.findViewById<TextView>(R.id.tv_speaker_status)?.text = "您的麦克风已被打开"
            mRootView?.findViewById<TextView>(R.id.tv_speaker_status)?.setTextColor(resources.getColor(R.color.colorAccent))
        } else {
            mRootView?.findViewById<TextView>(R.id.tv_speaker_status)?.text = "您的麦克风已被静止"
            mRootView?.findViewById<TextView>(R.id.tv_speaker_status)?.setTextColor(Color.parseColor("#ffffff"))
        }
    }

    private fun configDialog() {
        // The dialog must already exist when onCreateView runs. The title feature has to be
        // requested before content is set, which is why this runs first.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window
        // A dialog without a window stops here with NullPointerException instead of failing later
        // in the attribute calls.
        if (window == null) {
            throw NullPointerException()
        } else {
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.BOTTOM
            attributes.windowAnimations = R.style.BottomDialogAnimation
            window.attributes = attributes
            // An empty ColorDrawable replaces the default window background, so only the inflated
            // layout shows inside the full-screen window.
            window.setBackgroundDrawable(ColorDrawable())
            //监听返回键，自己控制
            dialog!!.setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                    var flag = false
                    // Only the back key is consumed, and it is routed to the same close callback
                    // as the close button. Every other key falls through to default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        mListener?.close()
                        flag = true
                    } else {
                        flag = false
                    }
                    return flag
                }

            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        configDialog()
        // The layout is inflated without a parent, so its root layout params are not applied from
        // a container.
        mRootView = inflater.inflate(R.layout.dialog_safe_mode, null)

        mRootView?.findViewById<TextView>(R.id.mTIMoreClose)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                logger.debug("close")
                mListener?.close()
            }
        })
        // A long press starts talking. The visual press state is set first, then the listener's
        // boolean answer picks the mic status. A null listener counts as false, so it shows the
        // muted text.
        mRootView?.findViewById<FrameLayout>(R.id.flPressSpeakGroup)?.setOnLongClickListener(object :View.OnLongClickListener{
            override fun onLongClick(v: View): Boolean {
                logger.debug("OnLongClick")
                changeButtonUI(true,v)
                val s = mListener?.onLongClick()
                updateSelfMicStatus(s == true)
                // Returning false leaves the long click unconsumed.
                return false
            }
        })
        mRootView?.findViewById<FrameLayout>(R.id.flPressSpeakGroup)?.setOnTouchListener(object :View.OnTouchListener{
            override fun onTouch(v: View, p1: MotionEvent): Boolean {
                when(p1.action){
                    // Lifting the finger always ends talking: the muted status is shown, the
                    // button is reset, then eventUp is called. This happens even if no long press
                    // was recognised.
                    MotionEvent.ACTION_UP->{
                        // up
                        logger.debug("ACTION_UP")
                        updateSelfMicStatus(false)
                        changeButtonUI(false,v)
                        mListener?.eventUp()
                    }else->{

                }
                }
                // Returning false lets the view keep handling the touch, so long-click detection
                // still works.
                return false
            }
        })
        mRootView?.findViewById<TextView>(R.id.ivSafeModeChat)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (mRoomId != null && mRoomId!!.isNotEmpty()) {
                    try {
                        // Opens chat through an implicit action with the room id as a group chat.
                        // Any failure to start it, such as no activity matching the action, is
                        // caught and only printed.
                        val intent = Intent("com.ralnoren.khb.nextActivity")
                        val bundle = Bundle()
                        bundle.putBoolean("isGroup", true)
                        bundle.putString("id", mRoomId)
                        bundle.putBoolean("isFromConf", true)
                        intent.putExtras(bundle)
                        intent.putExtra("tag", "ChatFragment")
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
        mRootView?.findViewById<TextView>(R.id.ivSafeModeConfUser)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                iKHBMenu?.onMenuAction(v, "user", "ACTION_CLICK")
            }

        })
        mRootView?.findViewById<TextView>(R.id.ivSafeVideo)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // The label, icon and action name always describe the state being entered. For
                // example, with isOpenVideo false, a click sends "safe_mode_video", shows the
                // close-video label and the selected icon, then flips the flag to true.
                if (isOpenVideo) {
                    mRootView?.findViewById<TextView>(R.id.ivSafeVideo)
                            ?.setText(context?.getText(R.string.safe_mode_send_video))
                    val drawable = resources.getDrawable(R.mipmap.khb_safe_mode_video_icon)
                    // setCompoundDrawables draws using the drawable's bounds, so the bounds are
                    // set to the intrinsic size beforehand.
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    iKHBMenu?.onMenuAction(v, "safe_mode_video_close", "ACTION_CLICK")
                    mRootView?.findViewById<TextView>(R.id.ivSafeVideo)
                            ?.setCompoundDrawables(null, drawable, null, null)
                } else {
                    mRootView?.findViewById<TextView>(R.id.ivSafeVideo)
                            ?.setText(context?.getText(R.string.safe_mode_close_video))
                    val drawable = resources.getDrawable(R.mipmap.khb_safe_mode_video_selected_icon)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    iKHBMenu?.onMenuAction(v, "safe_mode_video", "ACTION_CLICK")
                    mRootView?.findViewById<TextView>(R.id.ivSafeVideo)
                            ?.setCompoundDrawables(null, drawable, null, null)
                }
                isOpenVideo = !isOpenVideo
            }

        })
        mRootView?.findViewById<ImageView>(R.id.ivTakePicture)?.setOnClickListener(TakePictureClick)
        mRootView?.findViewById<ImageView>(R.id.mTIVideoClose)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // close
                iKHBMenu?.onMenuAction(v, "safe_mode_video_close", "ACTION_CLICK")
            }
        })
        mRootView?.findViewById<TabItem>(R.id.mTISound)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                iKHBMenu?.onMenuAction(v, "sound", "ACTION_CLICK")
                val que = v as TabItem
                // Flips the tab's own state after the menu is told, so the icon toggles even with
                // no menu set.
                que.autoChangeStatus(!que.mIsDefault)
            }
        })
        mRootView?.findViewById<TabItem>(R.id.mTISCamera)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                iKHBMenu?.onMenuAction(v, "switch_camera", "ACTION_CLICK")
                val que = v as TabItem
                que.autoChangeStatus(!que.mIsDefault)
            }
        })
        // The title is applied only here, so setTitile must be called before the view is created
        // for it to show.
        mRootView?.findViewById<TextView>(R.id.tvSafeModeTitle)?.text = mTitleString
        return mRootView
    }

    private fun changeUI(isVideo: Boolean) {
        view!!.findViewById<TextView>(R.id.tvPressSpeakDes)
            .textSize = if (isVideo) 10F else 18F
        view!!.findViewById<ImageView>(R.id.ivPressSpeakBG)
                .setImageResource(if (isVideo) R.mipmap.khb_safe_mode_video_press_speak_bg else R.mipmap.khb_safe_mode_press_speak_bg)
        view!!.findViewById<ImageView>(R.id.mTIVideoClose)
            .visibility = if (view!!.findViewById<ImageView>(R.id.mTIVideoClose).getVisibility() == View.VISIBLE) View.GONE else View.VISIBLE
        view!!.findViewById<TextView>(R.id.mTIMoreClose)
            .visibility = if (view!!.findViewById<TextView>(R.id.mTIMoreClose).getVisibility() == View.VISIBLE) View.GONE else View.VISIBLE
        view!!.findViewById<ImageView>(R.id.ivTakePicture)
            .visibility = if (view!!.findViewById<ImageView>(R.id.ivTakePicture).getVisibility() == View.VISIBLE) View.GONE else View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.llSafeModeMoreGroup)
            .visibility = if (view!!.findViewById<LinearLayout>(R.id.llSafeModeMoreGroup).getVisibility() == View.VISIBLE) View.GONE else View.VISIBLE
    }
    /**
     * Press swaps the hint text and runs a new animation on the pressed view, with the shared
     * animatorListener attached. Release restores the hint and cancels the last stored animation.
     */
    private fun changeButtonUI(isPress: Boolean,v:View){
        if (isPress){
            view!!.findViewById<TextView>(R.id.tvPressSpeakDes).
                    text=context?.getText(R.string.safe_mode_loosen_end_speak)
            viewAnimator=AnimationHelper.translate(1800,v)
            viewAnimator?.addListener(animatorListener)
            viewAnimator?.start()
        }else{
            view!!.findViewById<TextView>(R.id.tvPressSpeakDes).
                    text=context?.getText(R.string.safe_mode_press_speak)
            viewAnimator?.cancel()
        }
    }

    /**
     * Clears the video flag so that the next use starts in the not-yet-open state.
     */
    override fun dismiss() {
        isOpenVideo = false
        super.dismiss()
    }

    fun setMenuActionListener(ikhbMenu: IKHBMenu) {
        iKHBMenu = ikhbMenu
    }

    /**
     * Needs the view to exist and throws otherwise. Sets the fill scaling, the producer's track
     * (null when producer is null) and then the producer as content on the same video view.
     */
    fun setVieo(producer: Producer?) {
        view!!.findViewById<CLVideoView>(R.id.clvvVideoView).let {
            it?.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
        }
        view!!.findViewById<CLVideoView>(R.id.clvvVideoView).let {
            it?.setVideoTrack(producer?.track)
        }
        view!!.findViewById<CLVideoView>(R.id.clvvVideoView).let {
            it?.setContent(producer)
        }
    }

    /**
     * Keeps the raw value as the room id for chat and a wrapped form from DisplayUtils for
     * display.
     */
    fun setTitile(title: String) {
        mRoomId = title
        mTitleString = DisplayUtils.wrapRoomID(title)
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        logger.debug("onConfigurationChanged ${newConfig?.orientation}")
        super.onConfigurationChanged(newConfig)
    }

    /**
     * onLongClick reports whether the microphone ended up open. The dialog shows that result as
     * the mic status.
     */
    interface SafeModeListener {
        fun eventUp()
        fun close()
        fun onLongClick():Boolean
    }

    private object LoggerFactory : () -> Logger {
        override fun invoke(): Logger {
            return Logger("DialogSafeMode")
        }
    }

    /**
     * Used as the lazy initializer for viewShotCallback, so the callback is built only on first
     * access.
     */
    internal class ViewShotCallbackFactory(val dialogSafeMode: DialogSafeMode) : () -> DialogSafeModeViewShotCallback {
        override fun invoke(): DialogSafeModeViewShotCallback {
            return DialogSafeModeViewShotCallback(this)
        }
    }

    /**
     * Used as the lazy initializer for animatorListener. One listener instance is created and
     * added to each press animation.
     */
    internal class AnimatorListenerFactory(val dialogSafeMode: DialogSafeMode) : () -> DialogSafeModeAnimatorListener {
        override fun invoke(): DialogSafeModeAnimatorListener {
            return DialogSafeModeAnimatorListener(this)
        }
    }

    private object TakePictureClick: View.OnClickListener {
        /**
         * Called when a view has been clicked.
         *
         * @param v The view that was clicked.
         */
        override fun onClick(v: View?) {
        }
    }
}
