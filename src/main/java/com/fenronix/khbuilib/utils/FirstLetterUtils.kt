package com.fenronix.khbuilib.utils

import java.text.Collator
import java.util.Locale

/**
 * 名字首字母: 英文字母直接返回, 汉字按拼音首字母 (GB2312 拼音排序的分界字), 其它返回 null
 */
object FirstLetterUtils {
    private const val LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ"
    private const val BOUNDS = "阿八嚓哒妸发旮哈讥咔垃妈拏噢妑七呥仨他屲夕丫帀"
    private val collator by lazy { Collator.getInstance(Locale.CHINA) }

    @JvmStatic
    fun getFirstLetter(c: Char): Char? {
        if (c in 'a'..'z' || c in 'A'..'Z') return c
        if (c.code < 0x4E00 || c.code > 0x9FA5) return null
        val s = c.toString()
        for (i in BOUNDS.length - 1 downTo 0) {
            if (collator.compare(s, BOUNDS[i].toString()) >= 0) return LETTERS[i]
        }
        return null
    }
}
