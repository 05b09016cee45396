/*
 * Event init carrying a stats report, which must be set before it is read.
 */
package com.fenronix.media.handlers.sdp

class RTCStatsEventInit : EventInit() {
    /** RTCStatsEvent report  */
    lateinit var report: RTCStatsReport
}
