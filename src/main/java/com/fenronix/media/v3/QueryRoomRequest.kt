/*
 * A request built with getRouterRtpCapabilities and room that adds no fields of its own.
 */
package com.fenronix.media.v3

class QueryRoomRequest :
    MediasoupRequest("getRouterRtpCapabilities", "room")
