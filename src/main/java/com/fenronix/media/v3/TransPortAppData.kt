package com.fenronix.media.v3

class TransPortAppData : AppData()
