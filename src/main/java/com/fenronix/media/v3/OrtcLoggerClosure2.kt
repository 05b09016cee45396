package com.fenronix.media.v3

import com.fenronix.media.Logger

// Lazily supplies the logger used by Ortc.
internal object OrtcLoggerClosure2 : () -> Logger {
  override fun invoke(): Logger = Logger("Ortc")
}
