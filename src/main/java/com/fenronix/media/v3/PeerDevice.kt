/*
 * Holds a device id and name, both empty strings by default.
 */
package com.fenronix.media.v3

class PeerDevice(var deviceId: String = "", var deviceName: String = "")
