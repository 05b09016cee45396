// Stand-in for countrypicker (com.sahooz.library.countrypicker, not served): the language of country names.
package com.sahooz.library.countrypicker;

public enum Language {
    SIMPLIFIED_CHINESE, TRADITIONAL_CHINESE, ENGLISH
}
