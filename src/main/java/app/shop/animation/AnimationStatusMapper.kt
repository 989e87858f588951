package app.shop.animation

import a3.g_2

class AnimationStatusMapper {

    /**
     * START is fully opaque and FINISH dims to 0.7, paired with progress 0 and 1.
     */
    fun getAlpha(status: TransitionEdge): Float = when (status) {
        TransitionEdge.START -> 1.0f
        TransitionEdge.FINISH -> 0.7f
    }

    fun getDuration(status: TransitionEdge): Float = when (status) {
        TransitionEdge.START -> g_2.o(200)
        TransitionEdge.FINISH -> g_2.o(0)
    }

    fun getProgress(status: TransitionEdge): Float = when (status) {
        TransitionEdge.START -> 0.0f
        TransitionEdge.FINISH -> 1.0f
    }
}
