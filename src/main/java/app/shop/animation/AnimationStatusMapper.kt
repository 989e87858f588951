/*
 * Maps each TransitionEdge to an alpha, a duration and a progress: START gives full alpha and
 * progress 0, FINISH gives alpha 0.7 and progress 1.
 */
package app.shop.animation

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class AnimationStatusMapper {

    /**
     * No when here has an else, so a new TransitionEdge case will not compile until it is handled.
     */
    fun getAlpha(status: TransitionEdge): Float = when (status) {
        TransitionEdge.START -> 1.0f
        TransitionEdge.FINISH -> 0.7f
    }

    fun getDuration(status: TransitionEdge): Dp = when (status) {
        TransitionEdge.START -> 200.dp
        TransitionEdge.FINISH -> 0.dp
    }

    fun getProgress(status: TransitionEdge): Float = when (status) {
        TransitionEdge.START -> 0.0f
        TransitionEdge.FINISH -> 1.0f
    }
}
