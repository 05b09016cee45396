/*
 * Holds one record pairing a user's source content and language with target content and language.
 */
package com.fenronix.khbuilib.engine.bean

/**
 * Every field except ts defaults to an empty string, so callers must always pass ts.
 */
data class ShorthandContent(var confId: String = "",
                            var userId: String = "",
                            var userNickname: String = "",
                            var srcContent: String = "",
                            var srcLanguage: String = "",
                            var targetContent: String = "",
                            var targetLanguage: String = "",
                            var ts: Long)
