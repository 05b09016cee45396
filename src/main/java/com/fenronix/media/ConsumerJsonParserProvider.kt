package com.fenronix.media

import com.google.gson.JsonParser

// Creates the JsonParser used by Consumer's lazily initialized parser.
internal object ConsumerJsonParserProvider : () -> JsonParser {
    /**
     * Returns a new JsonParser on every call; nothing is cached here.
     */
    override fun invoke(): JsonParser = JsonParser()
}
