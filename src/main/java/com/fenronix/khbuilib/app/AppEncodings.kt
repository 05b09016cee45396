package com.fenronix.khbuilib.app

import com.fenronix.media.v3.RtpEncoding

/** 摄像头视频的三层编码 (低/中/高), 供 Consumer 选择 profile */
internal fun createEncodingList(): List<RtpEncoding> = listOf(
    RtpEncoding(profile = "low", maxBitrate = 100_000, scaleResolutionDownBy = 4),
    RtpEncoding(profile = "medium", maxBitrate = 300_000, scaleResolutionDownBy = 2),
    RtpEncoding(profile = "high", maxBitrate = 1_500_000, scaleResolutionDownBy = 1)
)

/** 屏幕共享: 一层全分辨率 */
internal fun createScreenEncodingList(): List<RtpEncoding> = listOf(RtpEncoding(profile = "high", maxBitrate = 1_500_000))
