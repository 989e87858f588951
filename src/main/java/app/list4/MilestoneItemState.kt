/*
 * Groups, for one milestone, each target value that the milestone effect writes with the animated
 * State that eases toward it, plus the model item it was built from.
 */
package app.list4

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.ui.model.ItemModel.MilestonesItemModel.MilestoneItemModel

internal class MilestoneItemState(
    val item: MilestoneItemModel,
    val progress: MutableState<Float>,
    val animatedProgress: State<Float>,
    val dotOneColor: MutableState<Color>,
    val animatedDotOneColor: State<Color>,
    val dotTwoColor: MutableState<Color>,
    val animatedDotTwoColor: State<Color>,
    val dotThreeColor: MutableState<Color>,
    val animatedDotThreeColor: State<Color>,
    val dotFourColor: MutableState<Color>,
    val animatedDotFourColor: State<Color>,
    val showAsActive: MutableState<Boolean>
)
