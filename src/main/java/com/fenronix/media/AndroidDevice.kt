package com.fenronix.media

typealias AndroidDevice = com.fenronix.media.v3.AndroidDevice
