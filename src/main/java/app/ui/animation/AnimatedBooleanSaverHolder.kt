/*
 * Saves a MutableTransitionState<Boolean> as a map of its current and target states and rebuilds
 * it on restore, so an unfinished transition resumes toward its target.
 */
package app.ui.animation

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver

val animatedBooleanSaver: Saver<MutableTransitionState<Boolean>, Any> = mapSaver(
    save = { anim ->
        mapOf(
            "current" to anim.currentState,
            "target" to anim.targetState
        )
    },
    restore = { map ->
        val current = map["current"] as Boolean
        MutableTransitionState(current).apply {
            this.targetState = map["target"] as Boolean
        }
    }
)
