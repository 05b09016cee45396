package com.fenronix.khbuilib.ui.view.animation

import android.view.View

import androidx.viewpager.widget.ViewPager

class ZoomOutPageTransformer : ViewPager.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height
        // Pages more than one page width away are only faded out; their scale and translation stay
        // at whatever was last set.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0f)
        } else {
            if (position <= 1) { // a页滑动至b页 ； a页从 0.0 ~ -1 ；b页从1 ~ 0.0
                // Modify the default slide transition to shrink the page as well
                val scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position))
                val vertMargin = pageHeight * (1 - scaleFactor) / 2
                val horzMargin = pageWidth * (1 - scaleFactor) / 2
                if (position < 0) {
                    view.setTranslationX(horzMargin - vertMargin / 2)
                } else {
                    view.setTranslationX(-horzMargin + vertMargin / 2)
                }

                // Scale the page down (between MIN_SCALE and 1)
                view.setScaleX(scaleFactor)
                view.setScaleY(scaleFactor)

                // Fade the page relative to its size.
                view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA))

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0f)
            }
        }
    }

    companion object {

        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.1f
    }

}
