package com.fenronix.media.v3

open class RTCRtpContributingSource
