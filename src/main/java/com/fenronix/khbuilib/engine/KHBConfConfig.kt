/*
 * Holds the settings a conference starts with, and KHBEngine.startConf puts it into the launch
 * Intent as a Parcelable. The two secondary constructors serve callers that leave out
 * isDisableAEC, and each of them always passes false for it.
 */
package com.fenronix.khbuilib.engine

import android.os.Parcelable

import com.fenronix.khbuilib.ui.bean.ConfExtraData

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the primary constructor's properties, so only those
 * values are written and restored.
 */
@Parcelize
class KHBConfConfig(
    var server: String = "",             //KHB服务器地址
    var userId: String ="",              //用户id
    var imAccount: String ="",           //IM服务ID
    var userToken: String ="",           //用户token
    var docServer: String ="",           //会议室服务器
    var language: String ="",          //语言
    var nickname: String ="",            //昵称
    var peerId: String ="",              //会议室ID
    var roomID: String ="",              //会议室ID
    var isOpenCam: Boolean = false,      //是否自动打开摄像头
    var isOpenMic: Boolean = false,      //是否自动打开麦克风
    var isBackCam: Boolean = false,      //是否默认使用后摄像头
    var isDisableAEC: Boolean = false,   //是否关闭回音消除
    var extras: ConfExtraData = ConfExtraData(), //额外显示配置
    var meetname: String ="",          //标题名字
    var yaoqinglianjie: String ="",          //邀请连接
    var activityFlags:Int = -999999999    // intent.flag
) : Parcelable {

    /**
     * Takes meetname and yaoqinglianjie before extras and has no activityFlags parameter. It fixes
     * isDisableAEC to false and passes the same activityFlags default as the primary constructor.
     */
    constructor(
        server: String = "",
        userId: String = "",
        imAccount: String = "",
        userToken: String = "",
        docServer: String = "",
        language: String = "",
        nickname: String = "",
        peerId: String = "",
        roomID: String = "",
        isOpenCam: Boolean = false,
        isOpenMic: Boolean = false,
        isBackCam: Boolean = false,
        meetname: String = "",
        yaoqinglianjie: String = "",
        extras: ConfExtraData = ConfExtraData()
    ) : this(server,userId,imAccount,userToken,docServer,language,nickname,peerId,
        roomID,isOpenCam,isOpenMic,isBackCam,false,extras,meetname,yaoqinglianjie,-999999999)

    /**
     * Uses the primary constructor's parameter order without isDisableAEC, which is always set to
     * false. The activityFlags argument is passed through unchanged.
     */
    constructor(
        server: String = "",
        userId: String = "",
        imAccount: String = "",
        userToken: String = "",
        docServer: String = "",
        language: String = "",
        nickname: String = "",
        peerId: String = "",
        roomID: String = "",
        isOpenCam: Boolean = false,
        isOpenMic: Boolean = false,
        isBackCam: Boolean = false,
        extras: ConfExtraData = ConfExtraData(),
        meetname: String = "",
        yaoqinglianjie: String = "",
        activityFlags:Int = -999999999) : this(server,userId,imAccount,userToken,docServer,language,nickname,peerId,
        roomID,isOpenCam,isOpenMic,isBackCam,false,extras,meetname,yaoqinglianjie,activityFlags)
}
