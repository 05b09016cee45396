/*
 * Request subclass built with "getRouterRtpCapabilities" and "room"; it adds no fields of its own.
 */
package com.fenronix.media

class QueryRoomRequest : MediasoupRequest("getRouterRtpCapabilities", "room")
