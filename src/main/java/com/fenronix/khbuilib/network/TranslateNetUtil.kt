/*
 * Builds the translate endpoint URL, appending the target language as given.
 */
package com.fenronix.khbuilib.network

object TranslateNetUtil{
    fun packageTranslateUrl(language: String):String{
        return "https://api.cognitive.microsofttranslator.com/translate?api-version=3.0&to="+language;
    }
}
