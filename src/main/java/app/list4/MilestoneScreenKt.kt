/*
 * Renders an outlined vertical list of milestones, where each row shows a circular progress badge,
 * small coloured dots above and below it, and the milestone title. MilestoneList builds animation
 * data from the model and passes each row the Item at the same index, so the model's milestones
 * and animationData.items must line up by position. StepRow uses the row's ListItem position to
 * choose its dot columns. The first row draws no upper dots and the last row draws no lower dots,
 * with 11dp spacers in their place. Badge progress, dot colours and title style are all read from
 * the row's Item getters.
 */
package app.list4

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.with
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import icons.R

import app.list4.MilestonesAnimationData.Item

import app.ui.model.ItemModel.MilestonesItemModel
import app.ui.model.ItemModel.MilestonesItemModel.MilestoneItemModel

import progress.ProgressRing as ProgressCircle

import app.ui.spacer.spacerHeight
import app.ui.spacer.spacerWidth

import ui.typography.Typography as AppTypography
import theme.accentColor
import theme.dividerColor
import theme.outlineColor
import theme.textColor

@Composable
private fun StepItem(step: MilestoneItemModel, type: ListItem, item: Item) {
    // The Row centres its children vertically, so the title lines up with the badge in the middle
    // of the taller StepRow column.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        StepRow(step, type, item)

        spacerWidth(16.dp)

        // Crossfade fades between the regular and selected title styles whenever getShowAsActive()
        // changes value.
        Crossfade(item.getShowAsActive()) { isSelected ->
            Text(
                text = step.title,
                color = textColor,
                style = if (isSelected) AppTypography.selectedTitle else AppTypography.title
            )
        }
    }
}

@Composable
fun MilestoneList(milestones: MilestonesItemModel) {
    // animationData.items is read by row index below, so it needs an entry for every index of
    // milestones.milestones.
    val animationData = MilestoneAnimation.createAnimationData(milestones)

    Box(Modifier.padding(horizontal = 16.dp)) {
        // Draw outer border
        Column(
            Modifier
                .fillMaxWidth()
                .border(
                    1.dp,
                    outlineColor,
                    RoundedCornerShape(bottomEnd = 4.dp, bottomStart = 4.dp)
                )
        ) {
            // Draw milestone list
            milestones.milestones.forEachIndexed { index, milestone ->
                if (index != 0) {
                    // Dividers go only between rows, which is why index 0 is skipped and the top
                    // row has no line above it.
                    Divider(Modifier.fillMaxWidth(), color = outlineColor)
                }

                StepItem(
                    step = milestone,
                    type = when (index) {
                        // Index 0 is checked first, so a one-milestone list (lastIndex 0) gets
                        // First rather than Last and its single row still draws the lower dots. An
                        // empty list draws no rows, only the border and the top divider.
                        0 -> ListItem.First
                        milestones.milestones.lastIndex -> ListItem.Last
                        else -> ListItem.InBetween
                    },
                    item = animationData.items[index]
                )
            }
        }

        // This divider comes after the Column in the same Box, so it is drawn on top of the
        // bordered area at the top edge. The 1dp horizontal inset keeps it inside the 1dp border
        // lines.
        Divider(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 1.dp),
            color = dividerColor
        )
    }
}

@Composable
private fun StepDetails(step: Item) {
    Column {
        // Drawing color bars.
        spacerHeight(2.dp)
        // These are the third and fourth dots, placed below the badge to lead into the next row.
        ColorBar(step.getDotThreeColor())
        spacerHeight(3.dp)
        ColorBar(step.getDotFourColor())
        spacerHeight(1.dp)
    }
}

@Composable
private fun ProgressBar(step: Float) {
    // The progress value is passed through unchanged, and StepBadge treats 1.0 or more as
    // complete.
    ProgressCircle(
        progress = step,
        size = 32.dp,
        strokeWidth = 2.dp,
        color = accentColor,
        trackColor = outlineColor
    )
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
private fun StepBadge(step: MilestoneItemModel, item: Item) {
    // The 32dp box matches the ring size, so the check mark and the number are centred on the
    // ring.
    Box(Modifier.size(32.dp)) {
        ProgressBar(item.getProgress())

        // A check mark once the step is complete, the step's number otherwise.
        AnimatedContent(
            targetState = item.getProgress() >= 1.0F,
            transitionSpec = { fadeIn() + scaleIn() with fadeOut() + scaleOut() }
        ) { isComplete ->
            if (isComplete) {
                Box(Modifier.fillMaxSize()) {
                    // With a null contentDescription, the check mark is left out by accessibility
                    // services.
                    Image(
                        painter = painterResource(R.drawable.ic_check),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                            .align(Alignment.Center)
                    )
                }
            } else {
                Box(Modifier.fillMaxSize()) {
                    // The badge shows the milestone's threshold value rather than its position in
                    // the list.
                    Text(
                        text = step.threshold.toString(),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = AppTypography.number
                    )
                }
            }
        }
    }
}

@Composable
private fun ColorBar(color: Color) {
    // Clipping a 2dp square to CircleShape produces one round dot.
    Box(
        Modifier
            .size(2.dp)
            .clip(CircleShape)
            .background(color)
    )
}

@Composable
private fun StepRow(step: MilestoneItemModel, type: ListItem, item: Item) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Only rows after the first draw the upper dots that connect them to the row above.
        if (type != ListItem.First) {
            StepSubtitles(item)
        } else {
            spacerHeight(11.dp)
        }

        StepBadge(step, item)

        // Only rows before the last draw the lower dots that continue toward the row below.
        if (type != ListItem.Last) {
            StepDetails(item)
        } else {
            spacerHeight(11.dp)
        }
    }
}

@Composable
private fun StepSubtitles(step: Item) {
    Column {
        spacerHeight(1.dp)
        // These are the first and second dots, drawn above the badge.
        ColorBar(step.getDotOneColor())
        spacerHeight(3.dp)
        ColorBar(step.getDotTwoColor())
        spacerHeight(2.dp)
    }
}
