/*
 * Turns a milestones model into animated display state for each milestone. In advanced mode, each
 * milestone's progress, four dot colors and active flag start at their previous values. An effect
 * keyed on the total points then moves them to their current values, one milestone at a time.
 * Otherwise they start at their current values and nothing runs. Screens read the eased values
 * through MilestonesAnimationData.
 */
package app.list4

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import app.ui.animation.saver
import app.ui.model.ItemModel.MilestonesItemModel
import app.ui.model.ItemModel.MilestonesItemModel.MilestoneItemModel
import kotlinx.coroutines.delay
import ui.typography.AppColors

object MilestoneAnimation {
    /**
     * Pairs each raw target that the effect writes with an animation that eases toward it. All
     * targets are keyed on progress.current, so a new current value discards the saved state and
     * recomputes the start.
     */
    @Composable
    private fun createItemState(item: MilestoneItemModel, isAdvanced: Boolean): MilestoneItemState {
        // In advanced mode this starts at previous, so the effect can move it, for example from
        // 0.2 to 0.6. The 800 ms tween matches the effect's 800 ms wait.
        val progress = rememberSaveable(item.progress.current) { mutableStateOf(if (isAdvanced) item.progress.previous else item.progress.current) }
        val animatedProgress = animateFloatAsState(progress.value, tween(800))

        // Dots one and two follow the started flag, and dots three and four follow the completed
        // flag. The 200 ms tweens match the 200 ms pauses between dot changes.
        val dotOneColor = rememberSaveable(item.progress.current, stateSaver = Color.saver) { mutableStateOf(if (if (isAdvanced) item.wasStarted else item.isStarted) AppColors.highlight() else AppColors.muted()) }
        val animatedDotOneColor = animateColorAsState(dotOneColor.value, tween(200))

        val dotTwoColor = rememberSaveable(item.progress.current, stateSaver = Color.saver) { mutableStateOf(if (if (isAdvanced) item.wasStarted else item.isStarted) AppColors.highlight() else AppColors.muted()) }
        val animatedDotTwoColor = animateColorAsState(dotTwoColor.value, tween(200))

        val dotThreeColor = rememberSaveable(item.progress.current, stateSaver = Color.saver) { mutableStateOf(if (if (isAdvanced) item.isPreviouslyCompleted else item.isCompleted)  AppColors.highlight() else AppColors.muted()) }
        val animatedDotThreeColor = animateColorAsState(dotThreeColor.value, tween(200))

        val dotFourColor = rememberSaveable(item.progress.current, stateSaver = Color.saver) { mutableStateOf(if (if (isAdvanced) item.isPreviouslyCompleted else item.isCompleted)  AppColors.highlight() else AppColors.muted()) }
        val animatedDotFourColor = animateColorAsState(dotFourColor.value, tween(200))

        // When advanced, a milestone whose progress has not moved shows as active at once. One
        // that moved becomes active only after its progress step in the effect.
        val showAsActive = rememberSaveable(item.progress.current) { mutableStateOf(if (isAdvanced) (item.isActive && item.progress.previous == item.progress.current) else item.isActive) }

        return MilestoneItemState(
            item = item,
            progress = progress,
            animatedProgress = animatedProgress,
            dotOneColor = dotOneColor,
            animatedDotOneColor = animatedDotOneColor,
            dotTwoColor = dotTwoColor,
            animatedDotTwoColor = animatedDotTwoColor,
            dotThreeColor = dotThreeColor,
            animatedDotThreeColor = animatedDotThreeColor,
            dotFourColor = dotFourColor,
            animatedDotFourColor = animatedDotFourColor,
            showAsActive = showAsActive
        )
    }

    /**
     * Creates one state per milestone in list order, which the effect's first-index and last-index
     * checks rely on.
     */
    @Composable
    fun createAnimationData(milestones: MilestonesItemModel): MilestonesAnimationData {
        val milestoneItemStates = milestones.milestones.map { createItemState(it, milestones.isAdvanced) }

        // Steps each milestone from its previous state to its current one, one after another
        LaunchedEffect(milestones.totalPoints) {
            // Non-advanced models already start at their current values, so there is nothing to
            // step.
            if (!milestones.isAdvanced) return@LaunchedEffect

            // Waits two seconds before the first step. Each later step adds its own pauses.
            delay(2000L)

            milestoneItemStates.forEachIndexed { index, state ->
                val item = state.item

                // The first milestone never animates dots one and two. The last milestone never
                // animates dots three and four.
                if (index != 0 && item.wasStarted != item.isStarted) {
                    state.dotOneColor.value = AppColors.highlight()
                    delay(200L)
                    state.dotTwoColor.value = AppColors.highlight()
                    delay(200L)
                }

                if (item.progress.current != item.progress.previous) {
                    state.progress.value = item.progress.current
                    delay(800L)
                }

                if (item.isActive) {
                    state.showAsActive.value = true
                }

                // Dots only ever turn to highlight here, so a milestone that lost a completed
                // state keeps its starting color.
                if (index < milestoneItemStates.lastIndex && item.isPreviouslyCompleted != item.isCompleted) {
                    state.dotThreeColor.value = AppColors.highlight()
                    delay(200L)
                    state.dotFourColor.value = AppColors.highlight()
                    delay(200L)
                }
            }
        }

        // Only the eased States and the active flag go to callers.
        val items = milestoneItemStates.map { MilestonesAnimationData.Item(
            progress = it.animatedProgress,
            dotOneColor = it.animatedDotOneColor,
            dotTwoColor = it.animatedDotTwoColor,
            dotThreeColor = it.animatedDotThreeColor,
            dotFourColor = it.animatedDotFourColor,
            showAsActive = it.showAsActive
        ) }

        // This is rebuilt whenever the item list changes.
        // Values stay live through the State holders.
        return remember(items) { MilestonesAnimationData(items) }
    }
}
