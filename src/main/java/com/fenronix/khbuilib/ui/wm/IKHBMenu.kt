/*
 * Defines a callback for menu events: an implementer receives the view, a menu key and an action
 * string, and returns a Boolean; the companion holds the key and action strings that callers pass
 * in.
 */
package com.fenronix.khbuilib.ui.wm

import android.view.View

interface IKHBMenu {

    fun onMenuAction(view: View, menu: String, action: String) : Boolean

    companion object
    {
        const val MENU_END = "end";
        const val MENU_MIC = "mic";
        const val MENU_MORE = "more"; //更多设置
        const val MENU_VIDEO = "video"; //主动禁止视频
        const val MENU_SPEAK = "speak"; //扬声器
        const val MENU_USER = "user"; //用户列表
        const val MENU_SHARE = "share";
        const val MENU_VIDEO_MODE = "video_mode";
        const val MENU_SOUND = "sound";
        const val MENU_SWITCH_CAMERA = "switch_camera";
        const val MENU_ROOM_NAME = "roomname";
        const val MENU_SAFE_MODE_VIDEO = "safe_mode_video"; //安全模式下，报警切换视频模式
        const val MENU_SAFE_MODE_VIDEO_CLOSE = "safe_mode_video_close";
        const val MENU_VOICE_MODE_SPEAKER = "voice_mode_speaker";
        const val MENU_VOICE_MODE_AUDIO = "voice_mode_audio";

        // This is the only action constant here, and keys are plain strings, so matching relies on
        // these exact values.
        const val ACTION_CLICK = "ACTION_CLICK"
    }
}
