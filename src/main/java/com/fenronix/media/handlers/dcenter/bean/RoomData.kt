/*
 * Empty class with no members, so its instances carry no data.
 */
package com.fenronix.media.handlers.dcenter.bean

class RoomData
