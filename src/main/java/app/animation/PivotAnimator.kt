/*
 * Scales and fades a view toward or away from one of its horizontal edges, with at most one run
 * marked active per instance. hide and show each build a ValueAnimator with three listeners: an
 * update listener that writes alpha and scale (and, for hide, translation) on every frame; a pivot
 * listener that places the pivot at the chosen edge when the run starts; and an end listener that
 * clears the shared flag. The animating flag and the latest animator are shared by hide, show and
 * cancel.
 */
package app.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import app.extensions.DimenUtil

class PivotAnimator {
    enum class Pivot {
        Start,
        End,
    }

    /**
     * Puts the scale pivot on the left edge for Start or on the right edge for End, centred
     * vertically, so the view shrinks toward that edge. For example, a width of 200 with End gives
     * pivotX 200.
     */
    class HidePivotListener(
        private val view: View,
        private val pivot: Pivot,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            view.pivotX = if (pivot == Pivot.Start) { 0F } else { view.width.toFloat() }
            view.pivotY = view.height.toFloat() / 2
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    class ShowPivotListener(
        private val view: View,
        private val pivot: Pivot,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            view.pivotX = if (pivot == Pivot.Start) { 0F } else { view.width.toFloat() }
            view.pivotY = view.height.toFloat() / 2
            // Clears any leftover horizontal shift so the view grows back in place.
            view.translationX = 0F
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    private var animator: Animator? = null
    /**
     * Set when hide or show starts a run, and cleared by that run's end listener or by cancel.
     * While it is set, hide returns at once.
     */
    private var animating: Boolean = false

    private fun isFullyVisible(view: View): Boolean {
        return view.alpha == 1F
    }

    fun hide(view: View, pivot: Pivot) {
        // Hide runs only from full opacity, so a view at alpha 0.99 or one already hidden is left
        // alone.
        if (animating || !isFullyVisible(view)) {
            return
        }

        animating = true

        val hideAnimator = ValueAnimator.ofFloat(1F, 0F)
        hideAnimator.interpolator = AnticipateInterpolator()
        hideAnimator.duration = 200

        val hidePivotListener = HidePivotListener(view, pivot)

        val hideUpdateListener = ValueAnimator.AnimatorUpdateListener {
            applyHideFrame(view, it)
        }

        hideAnimator.addUpdateListener(hideUpdateListener)
        hideAnimator.addListener(hidePivotListener)

        hideAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                animating = false
                // The last frame leaves the view shifted by the full offset. Resetting it here
                // keeps a later show from starting displaced.
                view.translationX = 0F

                hideAnimator.removeUpdateListener(hideUpdateListener)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        hideAnimator.start()

        animator = hideAnimator
    }

    fun cancel() {
        // Cancelling a started Animator also delivers onAnimationEnd, so the end listener's reset
        // runs as well.
        animator?.cancel()
        animator = null
        animating = false
    }

    fun show(view: View, pivot: Pivot) {
        // There is nothing to do when the view is opaque and no run is active.
        if (!animating && isFullyVisible(view)) {
            return
        }

        view.alpha = 0F

        if (animating || isFullyVisible(view)) {
            return
        }

        animating = true

        val showAnimator = ValueAnimator.ofFloat(0F, 1F)
        showAnimator.interpolator = OvershootInterpolator()
        showAnimator.duration = 200
        showAnimator.startDelay = 500

        val showPivotListener = ShowPivotListener(view, pivot)

        val showUpdateListener = ValueAnimator.AnimatorUpdateListener {
            applyShowFrame(view, it)
        }

        showAnimator.addUpdateListener(showUpdateListener)
        showAnimator.addListener(showPivotListener)

        showAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                animating = false

                showAnimator.removeUpdateListener(showUpdateListener)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        showAnimator.start()

        animator = showAnimator
    }

    companion object {
        @Deprecated("")
        private val offset = DimenUtil.dpToPx(18)

        private fun applyHideFrame(view: View, frame: ValueAnimator) {
            view.alpha = frame.animatedValue as Float
            view.scaleX = frame.animatedValue as Float
            view.scaleY = frame.animatedValue as Float
            // At a value of 0.5, the view is half transparent, half size and shifted by half the
            // offset. The anticipate curve first pushes the value above 1, which gives a small
            // negative shift at the start.
            view.translationX = (1F - frame.animatedValue as Float) * offset
        }

        private fun applyShowFrame(view: View, frame: ValueAnimator) {
            view.scaleX = frame.animatedValue as Float
            view.scaleY = frame.animatedValue as Float
            view.alpha = frame.animatedValue as Float
        }
    }
}
