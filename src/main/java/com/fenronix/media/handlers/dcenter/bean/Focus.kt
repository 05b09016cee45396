/*
 * Value pair of a device id and a device name, both required and non-null.
 */
package com.fenronix.media.handlers.dcenter.bean

data class Focus(var deviceId: String, var deviceName: String)
