package com.fenronix.khbuilib.ui

/**
 * Creates a new DialogShare instance on every invocation.
 */
internal object KHBActivityShareDialogInit : () -> DialogShare {
    override fun invoke(): DialogShare {
        return DialogShare()
    }
}
