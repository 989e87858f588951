/*
 * Helpers that animate, size and colour views. collapse and expand animate layoutParams.height
 * toward a target, fadeIn scales and fades a view in from zero, and the size and margin setters
 * change layout params and assign them back so the view lays out again.
 */
package app.ui.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import app.layout.Margin

/**
 * Animates from the current height to heightWhenCollapsed, then sets GONE; onAnimationEnd also
 * follows a cancel, so a cancelled collapse still hides the view.
 */
fun View.collapse(animationDuration: Int, heightWhenCollapsed: Int) {
        ValueAnimator.ofInt(height, heightWhenCollapsed)
                .apply {
                        interpolator = DecelerateInterpolator()
                        addUpdateListener {
                                // Each frame writes the animated height and requests a layout;
                                // going from 300 to 0, the decelerating curve drops the height
                                // fastest at the start.
                                layoutParams.height = it.animatedValue as Int
                                requestLayout()
                        }
                        interpolator = DecelerateInterpolator()
                        duration = animationDuration.toLong()
                        addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                        visibility = View.GONE
                                }
                        })
                        start()
                }
}

fun View.expand(animationDuration: Int, heightWhenExpanded: Int) {
        ValueAnimator.ofInt(height, heightWhenExpanded)
                .apply {
                        addUpdateListener {
                                layoutParams.height = it.animatedValue as Int
                                requestLayout()
                        }
                        interpolator = DecelerateInterpolator()
                        duration = animationDuration.toLong()
                        // Set before start so every frame of the growing height is visible.
                        visibility = View.VISIBLE
                        start()
                }
}

/**
 * The theme-aware getColor overload needs API 23 or later.
 */
fun View.getColorCompat(@ColorRes colorRes: Int): Int =
        resources.getColor(colorRes, context.theme)

fun View.getColorStateListCompat(@ColorRes colorRes: Int): ColorStateList = resources.getColorStateList(colorRes, context.theme)

/**
 * Display size in pixels from the resources' metrics, not the view's own size.
 */
val View.screenHeight: Int
        get() = context.resources.displayMetrics.heightPixels

val View.screenWidth: Int
        get() = context.resources.displayMetrics.widthPixels

fun View.hide() {
        visibility = View.GONE
}

/**
 * Returns the animator already started, so callers can cancel it or add listeners.
 */
fun View.fadeIn(animationDuration: Long = 100): ValueAnimator =
        scaleAndFadeAnimation(0f, 1f, animationDuration)
                .apply {
                        addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                        visibility = View.VISIBLE
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }
                        })
                        start()
                }

/**
 * Only builds the animator; the caller must start it, as fadeIn does.
 */
fun View.scaleAndFadeAnimation(from: Float, to: Float, animationDuration: Long): ValueAnimator {
        return ValueAnimator.ofFloat(from, to)
                .apply {
                        // The overshoot curve passes the end value before settling, so going from
                        // 0 to 1 the scale briefly exceeds 1, a small pop.
                        interpolator = OvershootInterpolator()
                        duration = animationDuration
                        addUpdateListener {
                                // One value drives alpha and both scales, so the view grows about
                                // its pivot, by default its centre, as it fades.
                                alpha = it.animatedValue as Float
                                scaleX = it.animatedValue as Float
                                scaleY = it.animatedValue as Float
                        }
                        addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                        visibility = View.VISIBLE
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }
                        })
                }
}

fun View.setHeightFromDimen(@DimenRes dimen: Int) {
        setHeight(resources.getDimensionPixelSize(dimen))
}

fun View.setHeight(px: Int) {
        // Throws if the view has no layout params yet, for example before it is added to a parent.
        layoutParams.apply {
                height = px
        }.also { layoutParams = it }
}

fun View.setWidth(px: Int) {
        layoutParams.apply {
                width = px
        }.also { layoutParams = it }
}

/**
 * Views whose params don't support margins are left unchanged; each Margin field is read as a
 * dimension resource id.
 */
fun View.setMargins(margins: Margin) {
        (layoutParams as? ViewGroup.MarginLayoutParams)
                ?.apply {
                        // start and end are passed as left and right, so they don't swap in
                        // right-to-left layouts.
                        setMargins(
                                resources.getDimensionPixelSize(margins.start),
                                resources.getDimensionPixelSize(margins.top),
                                resources.getDimensionPixelSize(margins.end),
                                resources.getDimensionPixelSize(margins.bottom)
                        )
                }
                ?.also {
                        this.layoutParams = it
                }
}

fun View.show() {
        visibility = View.VISIBLE
}
