/*
 * Holds the top-level logger that Handler's companion functions use.
 */
@file:JvmName("HandlerKt")

package com.fenronix.media.v3

import com.fenronix.media.Logger

val logger = Logger("Handler")
