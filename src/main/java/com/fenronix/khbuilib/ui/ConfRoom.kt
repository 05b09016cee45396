/*
 * Holds the state of the current conference as a single shared object: the local user,
 * configuration, function switches, host and sharer peer ids, mute, share and lock flags, and
 * video focus info. The helper methods derive role, mode and permission answers from these fields
 * on each call. clear() resets most of them between meetings. The single instance is created
 * lazily under a lock and reached through instance, or through getInstance() from Java.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.khbuilib.engine.KHBConfConfig
import com.fenronix.khbuilib.ui.bean.ConfExtraData
import com.fenronix.khbuilib.ui.bean.ConfFunction
import com.fenronix.media.LPeer
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo

/**
 * The private constructor leaves the lazy companion instance as the only ConfRoom.
 */
class ConfRoom
private constructor(){


    //多语言模式
    var multilingualStatus = 0;
    //本地用户
    var localUser: LPeer? = null
    //会议配置
     var confConfig: KHBConfConfig? =null

    //会议配置信息
    var confConfigExtra : ConfExtraData? = null
    //功能信息
    var confFunction : ConfFunction? = null

    //当前主持人peerID
    var currentHostPeerId: String? = null
    //当前分享者peerID
    var currentSharePeerId :String? = null




    //是否静音 主持人/OW 静音所有人后置true
    var allMute = false
    // 主持人/OW 解除静音后置true  新入会用户默认可发言
    var allMuteRelieve = false
    //是否是主持人
    var isHost = false
    //是否可以全员分享
    var allCanShare :Boolean  = true
    //主持人是否可以替换分享
    var hostCanReplaceShare :Boolean = true;

    //当前分享文件类型
    var currentShareDocumentType : String  = "document"


    //是否锁定会议，非主持人无法进入

    var lockRoom = false

    //焦点和选看视频basic信息
    var focusVideoInfo: FocusVideoInfo? = null
    var selectVideoInfo : FocusVideoInfo? = null

    //会控主屏播放用户视频basic信息
    var videoVideoInfo : FocusVideoInfo? = null


    //多语言速记
    companion object {
        const val STATUS_NONE = 0
        const val STATUS_MULTILINGUAL = 1
        const val STATUS_SHORTHAND = 2
        const val STATUS_AITRANSLATE = 3
        const val STATUS_SUBTILE_SETTING = 4

        // 单例
        @JvmStatic fun getInstance(): ConfRoom = instance
        /**
         * Renames the property's JVM getter, which would otherwise also be getInstance() and clash
         * with the method above.
         */
        @get:JvmName("instanceValue")
        val instance : ConfRoom by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ConfRoom()
        }
    }


    //关闭或者开启同声传译
    var isOpenMultilingualSimultaneousInterpreting=false;

    /**是否可以解除静音**/
    fun isAllowRelieveMute() : Boolean {
        // Unmuting is refused only when allMute is true, allMuteRelieve is false, and the local
        // user is not the OW acting as host. For example, a participant after a mute-all with no
        // later relieve gets false.
        return seltIsHostAndOW() || !allMute || allMuteRelieve;
    }

    fun isSelf(peerId: String): Boolean {
        // With no local user this compares against null, so it returns false for any peer id.
        return peerId == localUser?.getID();
    }

    // selectVideoInfo, videoVideoInfo, currentShareDocumentType and
    // isOpenMultilingualSimultaneousInterpreting are not touched here and keep their values across
    // clear().
    fun clear(){
        this.multilingualStatus =0
        this.localUser = null
        this.confConfig = null
        this.confFunction = null
        this.confConfigExtra = null
        this.focusVideoInfo = null
        this.isHost =false
        this.hostCanReplaceShare = true
        this.allCanShare = true
        this.currentHostPeerId = null
        this.currentSharePeerId =null
        this.lockRoom = false
        this.allMute = false
        this.allMuteRelieve = false

        this.isDisconnectAudio = false
    }

    /**只显示4个参会人**/
    fun maxInitMaxVideoNum() = 4

    /**是否是主持人或者OW**/
    fun seltIsHostAndOW() = (localUser?.isOW == true && localUser?.id == currentHostPeerId)
    /**本端用户为主持人**/
    fun seltIsHost() = localUser?.isHost() == true

    //是否是联席主持人
    fun seltIsJointHost() = localUser?.isJointHost() == true

    /***自己为当前分享者**/
    fun selfIsShare() = isSelf(currentSharePeerId ?: "")

    /**是否是ow**/
    fun seltIsOW() = localUser?.isOW == true


    /**广播模式**/
    fun confIsBroadcastMode() = confConfigExtra?.confMode == "mainBroadcast"

    /**主讲模式**/
    fun confIsMainMode() = confConfigExtra?.confMode == "mainCamera"

    /**自由模式**/
    fun confIsFreeMode() = confConfigExtra?.confMode == "freeCamera"

    /**对讲模式**/
    fun confIsIntercomMode() = confConfigExtra?.confMode == "intercom"

    /**语音通话模式**/
    fun confIsVoiceCallMode() = confConfigExtra?.confMode == "voiceCall"

    /**是否有主持人**/
    fun hasHost() = !currentHostPeerId.isNullOrEmpty()

    //当前音频是否是断开状态
    var isDisconnectAudio = false


    /***
     * 开关分配
     * **/

    fun functionSwitch(function : String): Boolean {
        // A missing map, missing key or null config all count as switched off.
        return this.confFunction?.functions?.get(function) ?: false
    }

}
