/*
 * Renders one single-choice inquiry item as an expandable section. Collapsed, it shows a summary
 * row with an optional subtitle and an icon; expanded, it shows a list of radio rows. Nothing is
 * changed locally: every click and selection is sent as an InquiryAction through onEvent, and what
 * is shown comes from the item model when it is recomposed. showItem passes showSummary and
 * showList to ExpandableSummary, and showList builds each row with showEntry.
 */
package app.bottomsheet

import app.bottomsheet.SummaryFormSection.ExpandableSummary
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout

import app.R
import app.gateway.model.InquiryItemModel
import app.inquiry.InquiryAction
import ui.typography.Typography as AppTypography
import spacer.HorizontalSpacer
import spacer.VerticalSpacer
import viewconfig.ViewConfigurationWrapper as WrappedViewConfiguration

@Composable
fun showItem(
    item: InquiryItemModel.InquirySingleChoiceItemModel,
    onEvent: (InquiryAction) -> Unit,
) {
    // The expanded-step callback is remembered per onEvent, so ExpandableSummary gets the same
    // lambda instance across recompositions while the handler stays the same; it reports
    // InquiryEffect.Finished.
    ExpandableSummary(
        title = item.title,
        expanded = item.isCollapsed,
        summary = {
            showSummary(item)
        },
        form = {
            showList(item, onEvent)
        },
        onChangeClick = {
            onEvent(InquiryAction.InquiryClick.SingleChoiceChangeClick(item))
        },
        onExpandedStepVisible = remember(onEvent) {
            { onEvent(InquiryAction.InquiryEffect.Finished) }
        },
    )
}

@Composable
private fun showList(
    item: InquiryItemModel.InquirySingleChoiceItemModel,
    onEvent: (InquiryAction) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        VerticalSpacer(12.dp)
        // Rows appear in list order. Tapping a row sends SingleChoiceSelectionChange with the item
        // key and the tapped choice. With an empty list, only the 12dp and 4dp spacers are drawn.
        for (choice in item.items) {
            showEntry(choice) {
                onEvent(InquiryAction.InquiryChange.SingleChoiceSelectionChange(item.key, it))
            }
        }
        VerticalSpacer(4.dp)
    }
}

@Composable
private fun showSummary(
    item: InquiryItemModel.InquirySingleChoiceItemModel,
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // createRefs returns the two references, one for the subtitle text and one for the icon.
        val (textRef, iconRef) = createRefs()
        // Set only when the subtitle is shown; the icon is centred under it then
        var anchorRef: ConstrainedLayoutReference? = null
        // selectedIndex is passed to stringResource, so it holds a string resource id, not a
        // position. When it is null, no Text is laid out and the icon keeps only its bottom link.
        val subtitleRes = item.selectedIndex
        if (subtitleRes != null) {
            anchorRef = textRef
            Text(
                text = stringResource(subtitleRes),
                modifier = Modifier.constrainAs(textRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    // The 16dp margin keeps the text away from the parent's end. A long subtitle
                    // is cut to one line with an ellipsis.
                    end.linkTo(parent.end, 16.dp)
                },
                color = colorResource(R.color.textPrimary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.body,
            )
        }
        Icon(
            painter = painterResource(R.drawable.summary_icon),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .constrainAs(iconRef) {
                    bottom.linkTo(parent.bottom)
                    // anchorRef is a captured var, so it is copied to a local val to allow the
                    // null check and smart cast.
                    val anchor = anchorRef
                    if (anchor != null) {
                        start.linkTo(anchor.start)
                        end.linkTo(anchor.end)
                    }
                },
            tint = colorResource(R.color.iconTint),
        )
    }
}

@Composable
private fun showEntry(
    entry: InquiryItemModel.InquirySingleChoiceItemModel.SingleChoiceItemModel,
    onEvent: (InquiryItemModel.InquirySingleChoiceItemModel.SingleChoiceItemModel) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .composed {
                // composed gives remember a composition scope inside the modifier, so the
                // interaction source lasts across recompositions. A click on the row and a click
                // on the RadioButton both send the same entry, so either target selects it.
                clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = ripple(true),
                    enabled = true,
                    onClick = {
                        onEvent(entry)
                    },
                )
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The wrapped view configuration is built from the current one and applies only to the
        // RadioButton, not to the title text.
        CompositionLocalProvider(
            LocalViewConfiguration provides WrappedViewConfiguration(LocalViewConfiguration.current),
        ) {
            RadioButton(
                selected = entry.isSelected,
                onClick = {
                    onEvent(entry)
                },
                colors = RadioButtonDefaults.colors(
                    selectedColor = colorResource(R.color.radioSelected),
                    unselectedColor = colorResource(R.color.radioUnselected),
                ),
            )
        }
        HorizontalSpacer(8.dp)
        // entry.title is a string resource id that is resolved here.
        Text(
            text = stringResource(entry.title),
            color = colorResource(R.color.textPrimary),
            style = AppTypography.body,
        )
    }
}
