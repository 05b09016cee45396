/*
 * Holds one single-thread executor, so tasks passed to runOnExecutor run one at a time in
 * submission order.
 */
package com.fenronix.media.handlers.webRtc

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadUtil {
    val executor: ExecutorService

    init {
        executor = Executors.newSingleThreadExecutor()
    }

    fun runOnExecutor(runnable: Runnable) {
        executor.execute(runnable)
    }
}
