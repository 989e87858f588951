package extensions

import android.animation.ValueAnimator
import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

/**
 * Shows the view and animates its height from the current one to [targetHeight] px over
 * [duration] ms.
 */
fun View.animateExpand(duration: Int, targetHeight: Int) {
    isVisible = true
    animateHeight(duration, targetHeight)
}

/**
 * Animates the view's height from the current one down to [targetHeight] px over [duration] ms.
 */
fun View.animateCollapse(duration: Int, targetHeight: Int) = animateHeight(duration, targetHeight)

private fun View.animateHeight(duration: Int, targetHeight: Int) {
    ValueAnimator.ofInt(height, targetHeight).apply {
        this.duration = duration.toLong()
        addUpdateListener { animator -> updateLayoutParams { height = animator.animatedValue as Int } }
        start()
    }
}
