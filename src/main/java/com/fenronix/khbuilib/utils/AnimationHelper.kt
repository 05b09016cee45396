/*
 * Builds a pulse animation that scales a target in both axes together; the returned set is not
 * started, so the caller must call start().
 */
package com.fenronix.khbuilib.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.CycleInterpolator
import android.view.animation.DecelerateInterpolator

object AnimationHelper {
    fun translate(animationDuration : Long, target: Any) : AnimatorSet {
        val animatorSet = AnimatorSet()

        // Keyframes rise in 0.05 steps to 1.30 and fall back to 1f, so the target ends at its
        // original size; it needs scaleX and scaleY setters.
        val scaleX = ObjectAnimator.ofFloat(target, "scaleX",1f, 1.05f,1.1f,1.15f,1.2f, 1.25f,1.30f, 1.25f,1.2f,1.15f, 1.10f,1.05f,1f)
        scaleX.duration = animationDuration

        val scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.05f,1.1f,1.15f,1.2f, 1.25f,1.30f, 1.25f,1.2f,1.15f, 1.10f,1.05f,1f)
        scaleY.duration= animationDuration

        // An interpolator on the set applies to both child animators.
        animatorSet.interpolator = DecelerateInterpolator()
        CycleInterpolator(1000f)
        animatorSet.playTogether(scaleX, scaleY)

        return animatorSet
    }
}
