/*
 * Small helpers for random eight-digit numbers, hyphen-free UUID peer ids and deep copies of Gson
 * JSON trees.
 */
package com.fenronix.media.utils

import com.google.gson.JsonElement

import java.util.Random
import java.util.UUID

object Utils {
    private const val MIN = 10000000
    private const val MAX = 99999999
    fun randomNumber(): Int {
        // The bound is 99,999,999 − 10,000,000 + 1 = 90,000,000, so results run from 10,000,000 to
        // 99,999,999 inclusive.
        return Random().nextInt(MAX - MIN + 1) + MIN
    }

    fun createPeerId(): String {
        // Yields 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "")
    }

    fun clone(obj: JsonElement): JsonElement {
        return obj.deepCopy()
    }
}
