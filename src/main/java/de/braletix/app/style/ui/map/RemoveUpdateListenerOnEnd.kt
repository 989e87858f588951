/*
 * An animator listener that removes the map view's shared alpha update listener from the given
 * animator once the animation ends; its start, repeat and cancel callbacks do nothing.
 */
package de.braletix.app.style.ui.map

import android.animation.Animator
import android.animation.ValueAnimator

class RemoveUpdateListenerOnEnd(
    private val valueAnimator: ValueAnimator,
    private val view: StoreMapView
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        valueAnimator.removeUpdateListener(view.updateListener)
    }

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) = Unit
}
