package com.fenronix.khbuilib.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Logs each animator callback and, when an animation ends, starts the dialog's viewAnimator again,
 * so the two keep running in a loop.
 */
class DialogSafeModeAnimatorListener internal constructor(private val factory: DialogSafeMode.AnimatorListenerFactory) : AnimatorListenerAdapter() {

    /**
     * Notifies the start of the animation.
     *
     * @param animation The started animation.
     */
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)

        factory.dialogSafeMode.logger.debug("onAnimationStart")
    }

    /**
     * Notifies the end of the animation and starts the view animator again.
     *
     * @param animation The animation which reached its end.
     */
    override fun onAnimationEnd(animation: Animator) {
        // super is not called here. The restart happens only when viewAnimator is non-null.
        factory.dialogSafeMode.viewAnimator?.start()

        factory.dialogSafeMode.logger.debug("onAnimationEnd")
    }

    /**
     * Notifies the cancellation of the animation.
     *
     * @param animation The animation which was canceled.
     */
    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)

        factory.dialogSafeMode.logger.debug("onAnimationCancel")

        // Listeners are cleared before end() because end() reports onAnimationEnd, and a listener
        // like this one would start the animator again.
        factory.dialogSafeMode.viewAnimator?.removeAllListeners()
        factory.dialogSafeMode.viewAnimator?.end()
    }

    /**
     * Notifies the repetition of the animation.
     *
     * @param animation The animation which was repeated.
     */
    override fun onAnimationRepeat(animation: Animator) {
        super.onAnimationRepeat(animation)

        factory.dialogSafeMode.logger.debug("onAnimationRepeat")
    }
}
