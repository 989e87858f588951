package app.modifier

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Stable

/**
 * How far a list is pulled past its top (in px, never below zero), and the spring that brings it
 * back.
 */
@Stable
class OverScrollState {

    private val animatable = Animatable(0f).apply { updateBounds(lowerBound = 0f) }

    val offset: Float
        get() = animatable.value

    val isAnimating: Boolean
        get() = animatable.isRunning

    suspend fun dragBy(delta: Float) {
        animatable.snapTo(animatable.value + delta)
    }

    /** A fast fling down at the top: the content bounces out by the velocity and springs back. */
    suspend fun onFlingDown(velocity: Float) {
        animatable.animateTo(0f, spring(dampingRatio = Spring.DampingRatioMediumBouncy), initialVelocity = velocity * 100f)
    }

    /** A fast fling up: any pull springs back at once. */
    suspend fun onFlingUp(velocity: Float) {
        animatable.animateTo(0f, spring(), initialVelocity = velocity)
    }

    /** The finger let go: a running bounce stops where it is. */
    suspend fun onRelease() {
        animatable.stop()
    }

    /** Springs back to no pull, starting at [velocity]. */
    suspend fun settle(velocity: Float) {
        animatable.animateTo(0f, spring(), initialVelocity = velocity)
    }
}
