/*
 * Plain holder pairing a device id with a device name, both empty by default.
 */
package com.fenronix.media

class PeerDevice(var deviceId: String = "", var deviceName: String = "") {

}
