/*
 * Stateless helpers: one converts dp to pixels using the device density, the other formats a room
 * id by inserting dashes.
 */
package com.fenronix.khbuilib.utils

import android.content.Context

object DisplayUtils {

        fun dp2px(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 before truncation rounds to nearest, e.g. 10dp at density 2.75 gives 27.5
            // + 0.5 = 28px.
            return (dpValue * scale + 0.5f).toInt()
        }

    /**
     * Inserts dashes into a 9/10 or 11 character room id; other lengths yield an empty string.
     */
    fun wrapRoomID(roomId: String) : String {
        var roomIdIndex = 0
        var roomIDStr = ""
        when (roomId.toCharArray().size) {
            // Dashes go before the fourth and seventh characters: 123456789 becomes 123-456-789.
            9, 10 -> {
                roomId.toCharArray().forEach{
                    if (roomIdIndex == 3 || roomIdIndex == 6) {
                        roomIDStr += "-"
                    }
                    roomIDStr += it
                    roomIdIndex++
                }
            }
            // Here the second dash moves one place: 12345678901 becomes 123-4567-8901.
            11 -> {
                roomId.toCharArray().forEach{
                    if (roomIdIndex == 3 || roomIdIndex == 7) {
                        roomIDStr += "-"
                    }
                    roomIDStr += it
                    roomIdIndex++
                }
            }
        }
        return roomIDStr
    }
}
