/*
 * Carries a conference's settings between Android components as a Parcelable: password and
 * creation flags, audio and video switches for the chair and participants, id, times, address,
 * name, mode, user id and lock state. writeToParcel writes seven ints, then seven strings, then
 * one int, and CREATOR.createFromParcel reads them back in exactly that order into the
 * constructor's positional parameters, so all three sequences must change together. The
 * companion's mode constants are the string values expected in confMode.
 */
package com.fenronix.khbuilib.ui.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, so callers can build an empty instance and set the mutable fields
 * later; parameter order is also the read order used in createFromParcel.
 */
class ConfExtraData(
        var neednormalPassword: Int = 0,
        var needmainPassword: Int = 0,
        var isCreateUser: Int = 0,
        /**
         * 0 关闭 麦克风
         * 1 打开 麦克风
         */
        var mainAudio: Int = 0,
        /**
         *  0 关闭 视频
         *  1 打开 视频
         */
        var mainVideo: Int = 0,
        var participantVideo: Int = 0,
        /**
         * 0 关闭 麦克风
         * 1 打开 麦克风
         */
        var participantAudio: Int = 0,
        var conf_id: String = "",
        var startTime: String = "",
        var stopTime: String = "",
        var address: String = "",
        var name: String = "",
        /**
         * conf_mode 会议模式：
         * mainBroadcast 主席广播会议 | mainCamera 主席摄影会议 | freeCamera 自由摄影会议 | voiceCall 语音会议 | intercom 会议室对讲
         */
        var confMode: String = CONF_MODE_BROADCAST,
        var userId: String = "",
        var lock: Int = 0//会议锁定状态 *0 不锁定 1锁定*

) : Parcelable {
        companion object {
                // 主席广播会议
                const val CONF_MODE_BROADCAST: String = "mainBroadcast"

                //主席摄影会议
                const val CONF_MODE_MAIN = "mainCamera"

                //自由摄影会议
                const val CONF_MODE_FREE = "freeCamera"

                //语音会议
                const val CONF_MODE_VOICE_CALL = "voiceCall"

                //会议室对讲
                const val CONF_MODE_INTERCOM = "intercom"

                @JvmField
                val CREATOR = object : Parcelable.Creator<ConfExtraData> {
                        override fun createFromParcel(source: Parcel): ConfExtraData {
                                // Reads are positional: swapping two reads of the same type, e.g.
                                // mainAudio and mainVideo, would silently fill the wrong fields.
                                // Each !! throws if the parcel holds a null string at that
                                // position.
                                return ConfExtraData(
                                        source.readInt(),
                                        source.readInt(),
                                        source.readInt(),
                                        source.readInt(),
                                        source.readInt(),
                                        source.readInt(),
                                        source.readInt(),
                                        source.readString()!!,
                                        source.readString()!!,
                                        source.readString()!!,
                                        source.readString()!!,
                                        source.readString()!!,
                                        source.readString()!!,
                                        source.readString()!!,
                                        source.readInt()
                                )
                        }

                        override fun newArray(size: Int): Array<ConfExtraData?> {
                                return arrayOfNulls(size)
                        }
                }
        }

        /**
         * Zero because no file descriptors are written.
         */
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(neednormalPassword)
                dest.writeInt(needmainPassword)
                dest.writeInt(isCreateUser)
                dest.writeInt(mainAudio)
                dest.writeInt(mainVideo)
                dest.writeInt(participantVideo)
                dest.writeInt(participantAudio)
                dest.writeString(conf_id)
                dest.writeString(startTime)
                dest.writeString(stopTime)
                dest.writeString(address)
                dest.writeString(name)
                dest.writeString(confMode)
                dest.writeString(userId)
                // Lock is written last and read last; a new field must go at the same position on
                // both sides.
                dest.writeInt(lock)
        }
}
