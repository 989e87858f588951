/*
 * Draws one multiple-choice inquiry item as an expandable section, with a summary of the current
 * selection and a form listing every option with a checkbox. ItemCard passes ItemDetails to
 * ExpandableSummary as the summary and ItemContent as the form. ItemContent makes one
 * SelectableOption per entry. Taps go up through onEvent as a MultipleChoiceSelectionChange
 * holding the item's key and the tapped option. None of these composables keep selection state:
 * checkboxes read the model's isSelected, so the screen changes only when the event handler
 * supplies a new model.
 */
package app.bottomsheet

import app.bottomsheet.SummaryFormSection.ExpandableSummary
import app.inquiry.InquiryAction
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.gateway.model.InquiryItemModel.InquiryMultipleChoiceItemModel
import app.ui.util.resolve
import ui.typography.Typography as AppTypography
import viewconfig.ViewConfigurationWrapper
import assets.R as AssetsR
import designsystem.R as DesignR

/**
 * The change click hides the soft keyboard before sending MultipleChoiceChangeClick. When
 * keyboardController is null, only the event is sent.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ItemCard(
    item: InquiryMultipleChoiceItemModel,
    keyboardController: SoftwareKeyboardController?,
    onEvent: (InquiryAction) -> Unit
) {
    // onExpandedStepVisible is remembered with onEvent as its key, so recompositions reuse the
    // same lambda until a different onEvent arrives. Each call of that lambda sends Finished.
    ExpandableSummary(
        title = item.title,
        expanded = item.isCollapsed,
        summary = { ItemDetails(item) },
        form = { ItemContent(item, onEvent) },
        onChangeClick = {
            keyboardController?.hide()

            onEvent(InquiryAction.InquiryClick.MultipleChoiceChangeClick(item))
        },
        onExpandedStepVisible = remember(onEvent) { { onEvent(InquiryAction.InquiryEffect.Finished) } }
    )
}

/**
 * getSelectedIndex supplies a string resource id for the label, and getSelectedCountText supplies
 * text that is resolved for the description. Either one may be null, and each is shown only when
 * present. With only a label, the label carries the 16dp bottom margin and the icon centres on it.
 * With both, the description sits 8dp below the label, carries the bottom margin and is the icon's
 * anchor.
 */
@Composable
private fun ItemDetails(item: InquiryMultipleChoiceItemModel) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (labelRef, descriptionRef, iconRef) = createRefs()
        // The icon is vertically centred on the last text that is shown
        var anchorRef: ConstrainedLayoutReference? = null

        item.getSelectedIndex()?.let { labelRes ->
            anchorRef = labelRef
            Text(
                modifier = Modifier.constrainAs(labelRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    // When a description follows, the label gets no bottom link, because the
                    // description closes the layout at the parent bottom.
                    if (item.getSelectedCountText() == null) {
                        bottom.linkTo(parent.bottom, 16.dp)
                    }
                },
                color = colorResource(DesignR.color.text_primary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.heading,
                text = stringResource(labelRes)
            )
        }
        item.getSelectedCountText()?.let { description ->
            anchorRef = descriptionRef
            Text(
                modifier = Modifier.constrainAs(descriptionRef) {
                    start.linkTo(labelRef.start)
                    top.linkTo(labelRef.bottom, 8.dp)
                    bottom.linkTo(parent.bottom, 16.dp)
                },
                color = colorResource(DesignR.color.text_primary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.heading,
                text = description.resolve()
            )
        }
        Icon(
            modifier = Modifier
                .size(24.dp)
                .constrainAs(iconRef) {
                    end.linkTo(parent.end)
                    // anchorRef holds the last text composed above. When neither text is present,
                    // it stays null and the icon keeps only its end link, with no vertical
                    // constraint.
                    anchorRef?.let {
                        top.linkTo(it.top)
                        bottom.linkTo(it.bottom)
                    }
                },
            painter = painterResource(AssetsR.drawable.header_icon),
            contentDescription = null,
            tint = colorResource(AssetsR.color.header_icon_tint)
        )
    }
}

/**
 * The heading is followed by the options, with dividers only between them. For three options,
 * indices 0 and 1 get a divider and index 2 (lastIndex) does not, giving two dividers. An empty
 * list shows only the heading.
 */
@Composable
private fun ItemContent(
    item: InquiryMultipleChoiceItemModel,
    onEvent: (InquiryAction) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = colorResource(DesignR.color.text_primary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.heading,
            text = stringResource(item.description)
        )

        item.items.forEachIndexed { index, option ->
            SelectableOption(option) {
                onEvent(
                    InquiryAction.InquiryChange.MultipleChoiceSelectionChange(
                        item.key,
                        it
                    )
                )
            }
            if (index != item.items.lastIndex) {
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = colorResource(DesignR.color.divider)
                )
            }
        }
    }
}

/**
 * Tapping the row and tapping the checkbox both call onChange with the same option. The new
 * checked value is ignored, so deciding the toggle is left to the event handler.
 */
@Composable
private fun SelectableOption(
    item: InquiryMultipleChoiceItemModel.MultipleChoiceItemItemModel,
    onChange: (InquiryMultipleChoiceItemModel.MultipleChoiceItemItemModel) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .composed {
                clickable(
                    indication = ripple(bounded = true),
                    interactionSource = remember { MutableInteractionSource() },
                    enabled = true,
                    onClick = { onChange(item) }
                )
            }
            .padding(horizontal = 16.dp)
    ) {
        val (boxRef, iconRef, textRef, checkboxRef) = createRefs()

        Box(
            modifier = Modifier
                .size(56.dp)
                .background(colorResource(DesignR.color.option_icon_background))
                .constrainAs(boxRef) {
                    start.linkTo(parent.start)
                    // The 56dp box with 16dp above and below sets the row's minimum height: 16 +
                    // 56 + 16 = 88dp. The text and checkbox are centred between the parent's top
                    // and bottom.
                    top.linkTo(parent.top, 16.dp)
                    bottom.linkTo(parent.bottom, 16.dp)
                }
        )
        Icon(
            modifier = Modifier
                .size(40.dp)
                .constrainAs(iconRef) {
                    // Linking all four sides to the box centres the 40dp icon in the 56dp box,
                    // leaving 8dp on each side. Color.Unspecified keeps the drawable's own
                    // colours.
                    start.linkTo(boxRef.start)
                    top.linkTo(boxRef.top)
                    end.linkTo(boxRef.end)
                    bottom.linkTo(boxRef.bottom)
                },
            painter = painterResource(item.icon),
            contentDescription = null,
            tint = Color.Unspecified
        )
        Text(
            modifier = Modifier.constrainAs(textRef) {
                // The width is the space from 16dp past the box to the checkbox's start. With no
                // maxLines set, long titles wrap onto more lines instead of pushing the checkbox
                // out.
                width = Dimension.fillToConstraints
                start.linkTo(boxRef.end, 16.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(checkboxRef.start)
            },
            color = colorResource(DesignR.color.text_primary),
            overflow = TextOverflow.Ellipsis,
            style = AppTypography.body,
            text = stringResource(item.title)
        )
        // The checkbox gets a view configuration derived from the current one
        CompositionLocalProvider(
            LocalViewConfiguration provides ViewConfigurationWrapper(LocalViewConfiguration.current)
        ) {
            // Only this Checkbox sees the wrapped view configuration, because it is the sole
            // content of the provider. The row, box, icon and text keep the current configuration.
            Checkbox(
                modifier = Modifier.constrainAs(checkboxRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                checked = item.isSelected,
                onCheckedChange = { onChange(item) },
                colors = CheckboxDefaults.colors(
                    checkedColor = colorResource(DesignR.color.checkbox_checked),
                    checkmarkColor = colorResource(DesignR.color.checkmark),
                    uncheckedColor = colorResource(DesignR.color.checkbox_unchecked)
                )
            )
        }
    }
}
