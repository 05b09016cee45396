/*
 * Meeting settings screen where the switches only stage changes in integer flags, and the finish
 * button applies them all at once. On open it shows the current state from the shared meeting
 * event, ConfRoom and KHBLib before any listeners are attached, so this setup is not recorded as a
 * change. On finish, each staged flag updates local state. Depending on the setting, it also posts
 * the shared event over RxBus, writes shared preferences or sends a room message. The room-control
 * switches are disabled for non-hosts.
 */
package com.fenronix.khbuilib.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.widget.Switch
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.event.MeetingDataHelper
import com.fenronix.media.Logger
import com.fenronix.media.handlers.KHBLib
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation
import com.fenronix.media.utils.VideoConfig
import com.fenronix.media.utils.VideoUtils

class MeetingSetActivity : BaseActivity() {
    private val context: MeetingSetActivity by lazy { this }
    private val logger: Logger by lazy { Logger("MeetingSetActivity") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting_set)
        //设置回显
        setSelectStatus(MeetingDataHelper.getMeetingSetEvent().videoConfig);
        // The checks run in a fixed order, and later ones win. For example, if 540 was turned off
        // (hdvideo = 2) and 720 turned on (hdvideo265 = 1), R360 is posted first and then R720, so
        // R720 is the config left on the event.
        findViewById<TextView>(R.id.tv_finish).setOnClickListener {
            //540
            if (hdvideo == 1) {
                // Unchecking the 720 switch can fire its listener and set hdvideo265 to 2.
                // Resetting it to 0 on the next line keeps the later 720 and 360 branches from
                // replacing R540.
                findViewById<Switch>(R.id.mEnableHDVideo265).isChecked = false
                hdvideo265 = 0
                MeetingDataHelper.getMeetingSetEvent().videoConfig = VideoUtils.getInstance().R540
                RxBus.send(MeetingDataHelper.getMeetingSetEvent())
            }
            //360
            if (hdvideo == 2) {
                MeetingDataHelper.getMeetingSetEvent().videoConfig = VideoUtils.getInstance().R360
                RxBus.send(MeetingDataHelper.getMeetingSetEvent())
            }
            //720
            if (hdvideo265 == 1) {
                // This can fire the 540 switch's listener and change hdvideo, but the hdvideo
                // checks have already run in this click, so nothing more is applied from it.
                findViewById<Switch>(R.id.mEnableHDVideo).isChecked = false
                MeetingDataHelper.getMeetingSetEvent().videoConfig = VideoUtils.getInstance().R720
                RxBus.send(MeetingDataHelper.getMeetingSetEvent())
            }
            //360
            if (hdvideo265 == 2) {
                MeetingDataHelper.getMeetingSetEvent().videoConfig = VideoUtils.getInstance().R360
                RxBus.send(MeetingDataHelper.getMeetingSetEvent())
            }
            // Rotation is set in KHBLib and also saved in the khb_lib preferences under
            // video_rotation.
            if (videorta == 1) {
                KHBLib.videoRotation = true
                context.getSharedPreferences("khb_lib", MODE_PRIVATE).edit().putBoolean("video_rotation", true).apply();
            }
            if (videorta == 2) {
                KHBLib.videoRotation = false
                context.getSharedPreferences("khb_lib", MODE_PRIVATE).edit().putBoolean("video_rotation", false).apply();
            }

            // ConfRoom is updated along with the room message, so the switches show the new value
            // the next time this screen reads ConfRoom on open.
            if (roomlock == 1) {
                ConfRoom.getInstance().lockRoom = true
                MsgSendTransferStation.getInstance().lockRoom();
            }
            if (roomlock == 2) {
                ConfRoom.getInstance().lockRoom = false
                MsgSendTransferStation.getInstance().unlockRoom();
            }
            // The share switch is inverted: checked (1) means only the host may share, matching
            // how it is initialised from !allCanShare.
            if (shareswitch == 1) {
                MsgSendTransferStation.getInstance().canShare("host");
                ConfRoom.getInstance().allCanShare = false
            }
            if (shareswitch == 2) {
                ConfRoom.getInstance().allCanShare = true
                MsgSendTransferStation.getInstance().canShare("all");
            }
            // Also inverted: checked (1) sets hostCanReplaceShare to false and sends "all",
            // matching the initial !hostCanReplaceShare.
            if (sharemodeswitch == 1) {
                ConfRoom.getInstance().hostCanReplaceShare = false
                MsgSendTransferStation.getInstance().canReplaceShare("all");
            }
            if (sharemodeswitch == 2) {
                ConfRoom.getInstance().hostCanReplaceShare = true
                MsgSendTransferStation.getInstance().canReplaceShare("host");
            }


            finish()
        }
        // Sets the shared event's type to 1 whenever a resolution switch changes, before anything
        // is posted.
        findViewById<Switch>(R.id.mEnableHDVideo).setOnCheckedChangeListener { _, isChecked ->
            MeetingDataHelper.getMeetingSetEvent().type = 1
            hdvideo = if (isChecked) 1 else 2
        }
        //720 or 360
        findViewById<Switch>(R.id.mEnableHDVideo265).setOnCheckedChangeListener { _, isChecked ->
            MeetingDataHelper.getMeetingSetEvent().type = 1
            hdvideo265 = if (isChecked) 1 else 2
        }


        val isHost = ConfRoom.getInstance().isHost
        findViewById<Switch>(R.id.mRoomLockSwitch).isChecked = ConfRoom.getInstance().lockRoom
        findViewById<Switch>(R.id.mShareSwitch).isChecked = !ConfRoom.getInstance().allCanShare
        findViewById<Switch>(R.id.mShareModeSwitch).isChecked =
            !ConfRoom.getInstance().hostCanReplaceShare
        findViewById<Switch>(R.id.mVideoRotationSwitch).isChecked =
            KHBLib.videoRotation

        // Non-hosts still see room lock and share settings but cannot change them, while rotation
        // stays editable.
        if (!isHost) {
            //设置开关禁用
            findViewById<Switch>(R.id.mRoomLockSwitch).isEnabled = false
            findViewById<Switch>(R.id.mShareModeSwitch).isEnabled = false
            findViewById<Switch>(R.id.mShareSwitch).isEnabled = false
        }
        findViewById<Switch>(R.id.mVideoRotationSwitch).setOnCheckedChangeListener { _, isChecked ->
            logger.debug("视频翻转:$isChecked")
            videorta = if (isChecked) 1 else 2

        }
        findViewById<Switch>(R.id.mRoomLockSwitch).setOnCheckedChangeListener { _, isChecked ->
            logger.debug("会议锁定:$isChecked")
            roomlock = if (isChecked) 1 else 2

        }
        findViewById<Switch>(R.id.mShareSwitch).setOnCheckedChangeListener { _, isChecked ->
            logger.debug("共享锁定:$isChecked")
            shareswitch = if (isChecked) 1 else 2

        }
        findViewById<Switch>(R.id.mShareModeSwitch).setOnCheckedChangeListener { _, isChecked ->
            logger.debug("共享模式:$isChecked")
            sharemodeswitch = if (isChecked) 1 else 2
        }
    }

    /*0 代表 不变 1 代表打开 2 代表 关闭*/
    var hdvideo = 0
    /**
     * Each flag is written by its switch listener, hdvideo265 also by the finish handler, and is
     * read only when finish is tapped.
     */
    var hdvideo265 = 0
    var videorta = 0
    var roomlock = 0
    var shareswitch = 0
    var sharemodeswitch = 0


    /*启动时设置主机设置选中状态。方便返回是能够直接展示主机已选中的状态*/
    private fun setSelectStatus(videoConfig: VideoConfig) {
        // Configs are compared with ==. R540 or R720 sets only its own switch, and a config
        // matching none of the three leaves both switches in their layout state.
        if (videoConfig == VideoUtils.getInstance().R360) {
            findViewById<Switch>(R.id.mEnableHDVideo265).isChecked = false
            findViewById<Switch>(R.id.mEnableHDVideo).isChecked = false
        } else if (videoConfig == VideoUtils.getInstance().R540) {
            findViewById<Switch>(R.id.mEnableHDVideo).isChecked = true
        } else if (videoConfig == VideoUtils.getInstance().R720) {
            findViewById<Switch>(R.id.mEnableHDVideo265).isChecked = true
        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()

    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.unRegister(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
