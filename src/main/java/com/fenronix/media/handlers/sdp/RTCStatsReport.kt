/*
 * Declares a report type with no members or state.
 */
package com.fenronix.media.handlers.sdp

class RTCStatsReport
