/*
 * An animator listener for the fade-out. When the animation ends, it first runs the deferred map
 * action and then removes the view's shared alpha update listener from that animator; its other
 * callbacks do nothing.
 */
package de.braletix.app.style.ui.map

import android.animation.Animator
import android.animation.ValueAnimator

class ZoomAnimationEndListener(
    private val action: () -> Unit,
    private val valueAnimator: ValueAnimator,
    private val view: StoreMapView
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        action()
        valueAnimator.removeUpdateListener(view.updateListener)
    }

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) = Unit
}
