/*
 * Renders a collapsible card for choosing a project type, built on ExpandableSummary. ItemCard
 * supplies a one-line summary and a form; the form lists the single-choice options as radio rows,
 * then the additional options as checkbox rows. User input does not change state here: every tap
 * becomes an InquiryAction sent through onEvent, and the rows redraw from the isSelected flags in
 * the next item model. Callbacks are wrapped in remember so their identity stays the same across
 * recompositions while onEvent and the keyboard controller are unchanged.
 */
package app.bottomsheet

import app.bottomsheet.SummaryFormSection.ExpandableSummary
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.gateway.model.InquiryItemModel
import app.inquiry.InquiryAction
import app.resources.R
import spacer.HorizontalSpacer
import spacer.VerticalSpacer
import app.ui.util.resolveText
import ui.typography.Typography
import viewconfig.ViewConfigurationWrapper

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ItemCard(
    item: InquiryItemModel.InquiryProjectTypeItemModel,
    keyboardController: SoftwareKeyboardController?,
    onEvent: (InquiryAction) -> Unit,
) {
    // The summary slot is for the collapsed state and the form slot for the expanded one; both
    // read the same item, so they show the same selection.
    ExpandableSummary(
        title = item.title,
        expanded = item.isCollapsed,
        summary = {
            ItemSummary(item)
        },
        form = {
            ItemDetails(item, onEvent)
        },
        onChangeClick = remember(keyboardController, onEvent) {
            {
                // The keyboard is hidden before CancelClick is dispatched, so it is already
                // closing when the cancel action is handled; a null controller skips the hide and
                // still sends the action.
                keyboardController?.hide()
                onEvent(InquiryAction.InquiryClick.CancelClick)
            }
        },
        onExpandedStepVisible = remember(onEvent) {
            {
                // Reports InquiryEffect.Finished each time ExpandableSummary signals that the
                // expanded step is visible.
                onEvent(InquiryAction.InquiryEffect.Finished)
            }
        }
    )
}

@Composable
private fun ItemDetails(
    item: InquiryItemModel.InquiryProjectTypeItemModel,
    onEvent: (InquiryAction) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        VerticalSpacer(4.dp)
        // The index is used only to decide where dividers go.
        item.items.forEachIndexed { index, optionItem ->
            val optionCallback = remember(onEvent) {
                { selectedOption: InquiryItemModel.InquiryProjectTypeItemModel.ProjectTypeOptionItemModel ->
                    onEvent(InquiryAction.InquiryChange.ProjectTypeOptionChange(selectedOption.key))
                }
            }
            // The row and its radio button share this callback, so a tap on either sends the same
            // ProjectTypeOptionChange with the option's key.
            LabeledValueRow(optionItem, optionCallback)
            // Divider between options, none after the last one
            if (index != item.items.lastIndex) {
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = colorResource(R.color.divider)
                )
            }
        }
        // Additional options come after the radio list with no divider before or between them, and
        // each is toggled on its own.
        item.additionalOptions.forEach { additionalOption ->
            val additionalOptionCallback = remember(onEvent) {
                { selectedOption: InquiryItemModel.InquiryProjectTypeItemModel.ProjectTypeAdditionalOptionItemModel ->
                    onEvent(InquiryAction.InquiryChange.ProjectTypeAdditionalOptionChange(selectedOption.key))
                }
            }
            // The event carries only the key and no checked value, so the handler must work out
            // the new state from its model.
            ActionRow(additionalOption, additionalOptionCallback)
        }
    }
}

@Composable
private fun ItemSummary(
    item: InquiryItemModel.InquiryProjectTypeItemModel,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Each text wrapper is resolved to a string and the results are joined with the default ",
        // " separator. For example, wrappers that resolve to "A" and "B" give "A, B". An empty
        // list gives an empty string, so only the icon shows.
        val summaryText = item.additionalOptionsSummary.map { textWrapper ->
            resolveText(textWrapper)
        }.joinToString()
        // weight(1f) lets the text take the width left after the fixed 24dp icon. A single line
        // with an ellipsis keeps the summary row at a fixed height however many options are
        // joined.
        Text(
            text = summaryText,
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.text_primary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.caption
        )
        Image(
            painter = painterResource(R.drawable.summary_icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(colorResource(R.color.icon_tint))
        )
    }
}

@Composable
private fun ActionRow(
    item: InquiryItemModel.InquiryProjectTypeItemModel.ProjectTypeAdditionalOptionItemModel,
    onEvent: (InquiryItemModel.InquiryProjectTypeItemModel.ProjectTypeAdditionalOptionItemModel) -> Unit,
) {
    // The clickable is applied before the padding, so the ripple and the touch area cover the 16dp
    // padding as well as the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .composed {
                // Inside composed, remember gives each row its own interaction source, so ripples
                // do not leak between rows.
                clickable(
                    indication = ripple(bounded = true),
                    interactionSource = remember { MutableInteractionSource() },
                    enabled = true,
                    onClick = { onEvent(item) }
                )
            }
            .padding(16.dp)
    ) {
        // Only the checkbox gets the wrapped LocalViewConfiguration; the texts and the row's
        // clickable read the original one.
        CompositionLocalProvider(
            LocalViewConfiguration provides ViewConfigurationWrapper(LocalViewConfiguration.current)
        ) {
            // The checkbox and the row both call onEvent(item), so a tap on either gives the same
            // result.
            Checkbox(
                modifier = Modifier.alignBy(FirstBaseline),
                checked = item.isSelected,
                colors = CheckboxDefaults.colors(
                    checkedColor = colorResource(R.color.control_selected),
                    disabledColor = colorResource(R.color.control_disabled),
                    uncheckedColor = colorResource(R.color.control_unselected)
                ),
                onCheckedChange = remember(onEvent, item) {
                    { _: Boolean -> onEvent(item) }
                }
            )
        }
        HorizontalSpacer(16.dp)
        Column {
            // This line has no maxLines, so the ellipsis applies only where a height limit comes
            // from outside.
            Text(
                text = stringResource(item.title),
                color = colorResource(R.color.text_primary),
                overflow = TextOverflow.Ellipsis,
                style = Typography.titleMedium
            )
            VerticalSpacer(8.dp)
            Text(
                text = stringResource(item.description),
                color = colorResource(R.color.text_primary),
                overflow = TextOverflow.Ellipsis,
                style = Typography.bodyMedium
            )
        }
    }
}

@Composable
private fun LabeledValueRow(
    item: InquiryItemModel.InquiryProjectTypeItemModel.ProjectTypeOptionItemModel,
    onEvent: (InquiryItemModel.InquiryProjectTypeItemModel.ProjectTypeOptionItemModel) -> Unit,
) {
    // As in ActionRow, the row is clickable through its padding, and each row keeps its own
    // interaction source.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .composed {
                clickable(
                    indication = ripple(bounded = true),
                    interactionSource = remember { MutableInteractionSource() },
                    enabled = true,
                    onClick = { onEvent(item) }
                )
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 56dp tinted box holds a 40dp icon, which leaves 8dp on each side.
        Box(
            modifier = Modifier.size(56.dp).background(colorResource(R.color.icon_background)),
            contentAlignment = Alignment.Center
        ) {
            // Color.Unspecified turns tinting off, so the drawable keeps its own colors.
            Icon(
                painter = painterResource(item.icon),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = Color.Unspecified
            )
        }
        HorizontalSpacer(16.dp)
        // weight(1f) gives the text column the width left over, which keeps the radio button at
        // the trailing edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(item.title),
                color = colorResource(R.color.text_primary),
                style = Typography.titleMedium
            )
            // A null description leaves only the title, and the row is still centered vertically.
            item.description?.let { description ->
                Text(
                    text = stringResource(description),
                    color = colorResource(R.color.text_primary),
                    style = Typography.bodyMedium
                )
            }
        }
        HorizontalSpacer(8.dp)
        CompositionLocalProvider(
            LocalViewConfiguration provides ViewConfigurationWrapper(LocalViewConfiguration.current)
        ) {
            // The RadioButton uses the same callback as the row, so selection does not change
            // here; it changes only when a new item arrives with isSelected set.
            RadioButton(
                selected = item.isSelected,
                onClick = { onEvent(item) },
                colors = RadioButtonDefaults.colors(
                    selectedColor = colorResource(R.color.control_selected),
                    unselectedColor = colorResource(R.color.control_unselected)
                )
            )
        }
    }
}
