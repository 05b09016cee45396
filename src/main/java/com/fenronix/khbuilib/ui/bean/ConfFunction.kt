/*
 * Parcelable wrapper for a map from conference feature keys, listed in the companion, to enabled
 * flags. writeToParcel writes the entry count, then each key followed by 1 or 0; createFromParcel
 * reads the count and then that many key/flag pairs into a fresh map.
 */
package com.fenronix.khbuilib.ui.bean

import android.os.Parcel
import android.os.Parcelable

class ConfFunction(
        var functions: HashMap<String, Boolean> = HashMap()
) : Parcelable {
        companion object {
                /**
                 * whiteboardShare - 白板共享
                documentShare  -文档共享
                 */
                const val KEY_DOCUMENT_SHARE = "documentShare"
                const val KEY_WHITEBOARD_SHARE = "whiteboardShare"
                const val KEY_CHINESE_SHORTHAND = "chineseShorthand"
                const val KEY_PRIVATE = "private"
                const val KEY_MULTILINGUAL = "multilingual"
                const val KEY_AI_TRANSLATE ="aiTranslate"
                @JvmField
                val CREATOR = object : Parcelable.Creator<ConfFunction> {
                        @Suppress("UNCHECKED_CAST")
                        override fun createFromParcel(source: Parcel): ConfFunction {
                                // The count comes first so the map can be presized and the loop
                                // knows how many pairs follow; an empty map is just a single 0.
                                val size = source.readInt()
                                val map = HashMap<String?, Boolean>(size)
                                repeat(size) {
                                        val key = source.readString()
                                        // Any nonzero int reads as true, matching the 1 or 0 the
                                        // writer emits.
                                        val value = source.readInt() != 0
                                        map[key] = value
                                }
                                return ConfFunction(map as HashMap<String, Boolean>)
                        }

                        override fun newArray(size: Int): Array<ConfFunction?> {
                                return arrayOfNulls(size)
                        }
                }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(functions.size)
                // HashMap iteration order can vary, but the reader does not depend on order;
                // {private=true} is written as 1, "private", 1.
                for ((key, value) in functions) {
                        dest.writeString(key)
                        dest.writeInt(if (value) 1 else 0)
                }
        }
}
