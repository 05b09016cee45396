/*
 * Hosts a nullable, volatile SurfaceViewRenderer in a FrameLayout and shows frames from at most
 * one VideoTrack, with the chosen scaling type applied to the renderer. createSurfaceRender and
 * setVideoTrack are both synchronized on the view, so EGL setup and track switching do not
 * interleave. Attaching sets up the renderer and subscribes the stored track, and detaching
 * unsubscribes and releases it. Z-order, mirroring, scaling and hardware scaling are forwarded to
 * the renderer when it exists.
 */
package com.fenronix.media.handlers.webRtc

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.fenronix.media.IContent
import com.fenronix.media.Logger
import org.webrtc.MediaStreamTrack
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import org.webrtc.VideoTrack

open class CLVideoViewNew2 : FrameLayout {

    private val logger = Logger("CLVideoViewNew2")
    /**
     * Volatile, so a reference written on one thread is seen by others that read it, such as a
     * thread delivering frames through ProxyVideoSink.
     */
    @Volatile
    private var mSurfaceViewRenderer: SurfaceViewRenderer? = null
    private var mProxyVideoSink: ProxyVideoSink? = null
    private var mVideoTrack: VideoTrack? = null
    private var content: IContent? = null
    private var scalingType: RendererCommon.ScalingType? = null
    private var mirror = false
    private var layoutSyncRoot = Object()
    private var frameWidth = 0
    private var frameHeight = 0
    private var frameRotation = 0


    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        logger.debug("initView")
        mSurfaceViewRenderer = SurfaceViewRenderer(context)
        mProxyVideoSink = ProxyVideoSink()
        addView(mSurfaceViewRenderer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Called before EGL setup. Here the value is stored for createSurfaceRender to apply at
        // init, and it also goes to the renderer.
        setScalingType(SCALING_FIT)
    }

    fun setBackc() {
        mSurfaceViewRenderer?.setBackgroundColor(Color.TRANSPARENT)
    }

    inner class ProxyVideoSink : VideoSink {
        override fun onFrame(videoFrame: VideoFrame?) {
            // If the renderer is null, the frame is dropped.
            mSurfaceViewRenderer?.onFrame(videoFrame)
        }

    }

    override fun onAttachedToWindow() {
        logger.debug("onAttachedToWindow first")
        try {
            createSurfaceRender()
            // The subscription comes after init and inside the same try block, so it is skipped if
            // init throws.
            mVideoTrack?.addSink(mSurfaceViewRenderer)
        } catch (e: java.lang.Exception) {
        }
        // super is called after the try block, so it runs even if setup fails.
        super.onAttachedToWindow()
    }

    @Synchronized
    private fun createSurfaceRender() {
        EglUtil.getRootEglBaseContext()?.let {
            mSurfaceViewRenderer?.init(it, null)
            mSurfaceViewRenderer?.setScalingType(scalingType ?: SCALING_FIT)
            logger.debug("onAttachedToWindow")
        }
    }

    override fun onDetachedFromWindow() {
        logger.debug("onDetachedFromWindow first")
        try {
            // The track is unsubscribed before release, so no frame reaches a released renderer
            // through this registration.
            mVideoTrack?.removeSink(mSurfaceViewRenderer)
            mSurfaceViewRenderer?.release()
            logger.debug("onDetachedFromWindow")
        } catch (e: java.lang.Exception) {
        }
        super.onDetachedFromWindow()
    }

    /**
     * Holds the same lock as createSurfaceRender. The old track is unsubscribed first, and a null
     * or non-video track clears the image and leaves no track.
     */
    @Synchronized
    fun setVideoTrack(mediaTrack: MediaStreamTrack?) {
        logger.debug("setVideoTrack mediaTrack = $mediaTrack")
        if (null != mVideoTrack) {
            mVideoTrack?.removeSink(mSurfaceViewRenderer)
        }
        if (mediaTrack !is VideoTrack) {
            mVideoTrack = null
            mSurfaceViewRenderer?.setBackgroundColor(Color.TRANSPARENT)
            mSurfaceViewRenderer?.clearImage()
            return
        }
        mSurfaceViewRenderer?.clearImage()
        mSurfaceViewRenderer?.setBackgroundColor(Color.TRANSPARENT)
        mVideoTrack = mediaTrack
        if (mSurfaceViewRenderer == null) {
            createSurfaceRender()
        }
        mVideoTrack?.addSink(mSurfaceViewRenderer)
    }


    // -1: default, 0: media below, 1: media overlay, 2: on top of the window
    fun setZOrder(index: Int) {
        // Values other than -1, 0, 1 and 2 do nothing. Case 2 sets only on-top, while -1 clears
        // both flags.
        when (index) {
            0 -> {
                mSurfaceViewRenderer?.setZOrderMediaOverlay(false)
            }
            1 -> {
                mSurfaceViewRenderer?.setZOrderMediaOverlay(true)
            }
            2 -> {
                mSurfaceViewRenderer?.setZOrderOnTop(true)
            }
            -1 -> {
                mSurfaceViewRenderer?.setZOrderOnTop(false)
                mSurfaceViewRenderer?.setZOrderMediaOverlay(false)
            }
        }
    }

    fun setScalingType(scalingType: RendererCommon.ScalingType) {
        // An equal value returns early, so the renderer is not called again.
        if (this.scalingType == scalingType) return
        this.scalingType = scalingType
        mSurfaceViewRenderer?.setScalingType(scalingType)
    }

    fun setMirror(mirror: Boolean) {
        // Only a change is forwarded, so repeated calls with the same value do nothing.
        if (this.mirror != mirror) {
            this.mirror = mirror
            mSurfaceViewRenderer?.setMirror(mirror)
        }
    }

    fun getMirror(): Boolean = mirror

    /**
     * The previous content is resumed with its own app data before it is replaced. With none
     * stored, the new value is just kept.
     */
    fun setContent(content: IContent?) {
        this.content?.resume(this.content?.getContentAppData())
        this.content = content
    }

    fun getContent(): IContent? = content

    fun setEnableHardwareScaler(hardwareScaler: Boolean) {
        mSurfaceViewRenderer?.setEnableHardwareScaler(hardwareScaler)
    }

    companion object {
        val SCALING_FILL = RendererCommon.ScalingType.SCALE_ASPECT_FILL
        val SCALING_BALANCED = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED
        val SCALING_FIT = RendererCommon.ScalingType.SCALE_ASPECT_FIT
    }
}
