/*
 * Provides random ids, JSON deep copies, and a generic deep clone that round-trips an object
 * through Gson.
 */
package com.fenronix.media.v3

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Random
import java.util.UUID

object Utils {
    private const val MAX = 99999999
    private const val MIN = 10000000

    fun randomNumber(): Int {
        val rand = Random()
        // nextInt(90000000) yields 0 to 89999999, so adding MIN gives 10000000 to 99999999
        // inclusive.
        return rand.nextInt(MAX - MIN + 1) + MIN
    }

    fun createPeerId(): String {
        return UUID.randomUUID().toString().replace("-", "");
    }

    fun clone(obj: JsonObject): JsonObject {
        return obj.deepCopy();
    }

    fun <T> clone(obj: T, clazz: Class<T>): T {
        val gson = Gson();
        val json = gson.toJson(obj);

        // Only the fields Gson serializes survive the copy.
        return gson.fromJson(JsonParser().parse(json).deepCopy(), clazz)
    }
}
