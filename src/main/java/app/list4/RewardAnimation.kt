/*
 * Builds the animated visual state for one reward item and plays a one-time reveal sequence when
 * its progress advances. Target values for progress, border color, saturation, scale and the check
 * circle are held in saveable state keyed by the item's current progress. animateFloatAsState and
 * animateColorAsState turn each change of those targets into a tween. The animated State objects
 * are wrapped in a RewardAnimationState that the UI reads. A LaunchedEffect first moves the
 * progress, then, only when the item has just become ACTIVE, switches to colored styling, raises
 * the Lottie flag and bounces the scale, with wasPlayed preventing a replay.
 */
package app.list4

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import app.ui.animation.animatedBooleanSaver
import app.ui.animation.saver
import app.ui.model.ItemModel
import de.braletix.app.data.graphql.type.ActivityStatus
import kotlinx.coroutines.delay
import ui.typography.RewardColors

object RewardAnimation {
    private const val PROGRESS_ANIMATION_DURATION = 800
    private const val COLOR_ANIMATION_DURATION = 600
    private const val SCALE_ANIMATION_DURATION = 200
    private const val DELAY_BEFORE_PROGRESS_ANIMATION = 1000L
    private const val DELAY_BEFORE_COLOR_ANIMATION = 800L
    private const val DELAY_BEFORE_SCALE_RESET = 200L

    @Composable
    fun rememberRewardState(
        item: ItemModel.RewardsItemModel.RewardItemModel,
        isNeedToAnimate: Boolean,
    ): RewardAnimationState {
        // shouldPlay means the item is progressing and was already ACTIVE before, while
        // shouldMaxProgress means it is not progressing but is currently ACTIVE; either one starts
        // the item in colored styling.
        val shouldPlay = item.isProgressing && item.state.previous == ActivityStatus.ACTIVE
        val shouldMaxProgress = !item.isProgressing && item.state.current == ActivityStatus.ACTIVE

        // Keying on the current progress resets the start value whenever progress changes; while
        // progressing it starts at the previous value so the effect can animate up to the current
        // one.
        var progress by rememberSaveable(item.progress.current, key = "progress" + item.id) {
            mutableStateOf(if (item.isProgressing) item.progress.previous else item.progress.current)
        }

        var borderColor by rememberSaveable(
            item.progress.current,
            stateSaver = Color.saver,
            key = "borderColor" + item.id,
        ) {
            mutableStateOf(
                if (shouldPlay || shouldMaxProgress) RewardColors.activeBorder() else RewardColors.inactiveBorder()
            )
        }

        var imageSaturation by rememberSaveable(
            item.progress.current,
            key = "imageSaturation" + item.id,
        ) {
            mutableStateOf(
                if (shouldPlay || shouldMaxProgress) 1f else 0f
            )
        }

        var imageScale by rememberSaveable(
            item.progress.current,
            key = "imageScale" + item.id,
        ) {
            mutableStateOf(1f)
        }

        val showCheckCircle by rememberSaveable(
            item.progress.current,
            stateSaver = animatedBooleanSaver,
            key = "showCheckCircle" + item.id,
        ) {
            mutableStateOf(MutableTransitionState(shouldPlay || shouldMaxProgress))
        }

        // Unlike the other flags this one is not saveable, so it returns to false after
        // recreation.
        val playLottie = remember(item.id, item.progress) {
            mutableStateOf(false)
        }

        // Keyed by id and progress so a new progress value lets the sequence play again, and saved
        // so a configuration change does not replay it.
        var wasPlayed by rememberSaveable(
            item.id,
            item.progress,
            key = "wasPlayed" + item.id,
        ) {
            mutableStateOf(false)
        }

        val progressAnimate = animateFloatAsState(progress, tween(PROGRESS_ANIMATION_DURATION))
        val borderColorAnimate = animateColorAsState(borderColor, tween(COLOR_ANIMATION_DURATION))
        val imageSaturationAnimate = animateFloatAsState(imageSaturation, tween(COLOR_ANIMATION_DURATION))
        val imageScaleAnimate = animateFloatAsState(imageScale, tween(SCALE_ANIMATION_DURATION))

        // Recreated only when the current progress changes; it keeps the animated State objects
        // and reads them on access, so it always reports live values.
        val state = remember(item.progress.current) {
            RewardAnimationState(
                progressAnimate,
                borderColorAnimate,
                imageSaturationAnimate,
                imageScaleAnimate,
                playLottie,
                showCheckCircle
            )
        }

        // Restarts when progress or isNeedToAnimate changes, and exits at once if animation is
        // off, the sequence already played, or the item is not progressing.
        LaunchedEffect(item.progress.current, isNeedToAnimate) {
            if (!isNeedToAnimate || wasPlayed || !item.isProgressing) {
                return@LaunchedEffect
            }

            delay(DELAY_BEFORE_PROGRESS_ANIMATION)
            // Animate progress change
            progress = item.progress.current

            // Check state after progress animation
            if (item.state.current != ActivityStatus.ACTIVE
                || item.state.previous == item.state.current) {
                wasPlayed = true
                return@LaunchedEffect
            }

            delay(DELAY_BEFORE_COLOR_ANIMATION)
            // Change to colored state
            borderColor = RewardColors.activeBorder()
            imageSaturation = 1f
            showCheckCircle.targetState = true

            // Start the Lottie animation
            playLottie.value = true

            // Scale bounce effect
            imageScale = 1.1f
            delay(DELAY_BEFORE_SCALE_RESET)
            imageScale = 1f
            wasPlayed = true
        }

        return state
    }
}
