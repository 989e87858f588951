/*
 * Draws a bordered, rounded card whose header shows a title and whose body cross-fades between a
 * read-only summary and an editable form, chosen by the expanded flag. When expanded is true, the
 * summary is shown along with a secondary change button that calls onChangeClick. When it is
 * false, the form is shown, and once the title becomes visible it calls onExpandedStepVisible. The
 * caller owns the expanded state and must flip it itself, since the card only reports clicks and
 * visibility.
 */
package app.bottomsheet

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.text.TextWrapper
import app.ui.util.resolveText
import app.modifier.onVisible
import ui.typography.Typography
import ui.button.AppButton
import ui.button.ButtonStyle
import app.resources.Colors
import app.resources.ViewIds

object SummaryFormSection {

    // Fades the new content in over 800 ms while the old one fades out over 300 ms.
    private object ContentTransformSpec : (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {
        /**
         * The transition scope is ignored, so every switch in either direction uses the same two
         * fades running together, with the outgoing content gone after 300 ms.
         */
        override fun invoke(animatedContent: AnimatedContentTransitionScope<Boolean>): ContentTransform {
            return fadeIn(tween(800)) togetherWith fadeOut(tween(300))
        }
    }

    @Composable
    fun ExpandableSummary(
        title: TextWrapper,
        expanded: Boolean,
        summary: @Composable () -> Unit,
        form: @Composable () -> Unit,
        onChangeClick: () -> Unit,
        onExpandedStepVisible: () -> Unit,
    ) {
        val spacing = 16.dp
        // The same 4-unit corner shape goes to both the border and the clip, so they follow one
        // rounded outline. Insets 16 at start, top and end. The bottom inset stays 0.
        val shape = RoundedCornerShape(4.dp)
        val cardModifier = Modifier
            .fillMaxWidth()
            .padding(start = spacing, top = spacing, end = spacing)
            .border(BorderStroke(1.dp, colorResource(Colors.border)), shape)
            .clip(shape)

        // Outer column
        Column(cardModifier) {
            // Header row with the title and, when expanded, the change button
            Row(Modifier.fillMaxWidth().padding(horizontal = spacing)) {
                // Weight 1 lets the title take all the width the button leaves. The extra 8-unit
                // bottom inset, added only when expanded, spaces the title from the summary below.
                // Baseline alignment lines its text up with the button label.
                val titleModifier = Modifier
                    .weight(1f)
                    .padding(top = spacing, end = spacing)
                    .padding(bottom = if (expanded) 8.dp else 0.dp)
                    .alignByBaseline()
                // Keyed on expanded and the callback, so the lambda handed to onVisible stays the
                // same object across recompositions until one of them changes. With expanded true
                // it does nothing, so the callback fires only while the form is showing.
                val onVisible = remember(expanded, onExpandedStepVisible) {
                    {
                        if (!expanded) {
                            onExpandedStepVisible()
                        }
                    }
                }
                Text(
                    text = resolveText(title),
                    modifier = titleModifier.onVisible(onVisible),
                    color = colorResource(Colors.titleText),
                    style = Typography.titleStyle(),
                )
                if (expanded) {
                    val onClick = remember(onChangeClick) { { onChangeClick() } }
                    AppButton(
                        modifier = Modifier.alignByBaseline(),
                        onClick = onClick,
                        style = ButtonStyle.SECONDARY,
                        text = TextWrapper(ViewIds.ProgressFlowContentSectionEdit),
                    )
                }
            }

            // Switches between the summary (expanded) and the form (collapsed)
            AnimatedContent(targetState = expanded, transitionSpec = ContentTransformSpec) { showSummary ->
                if (showSummary) {
                    Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                        summary()
                    }
                } else {
                    // Unlike the summary, the form gets no horizontal inset here, so it spans the
                    // card's full inner width and must pad itself.
                    form()
                }
            }
        }
    }
}
