package com.fenronix.media

typealias TransportOptions = com.fenronix.media.v3.TransportOptions
