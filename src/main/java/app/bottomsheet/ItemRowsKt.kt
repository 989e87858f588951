/*
 * Builds the time-slot step of an inquiry form from one InquiryTimeSlotItemModel. ItemRowWithMenu
 * gives ExpandableSummary a summary (ItemInfo) and a form (ItemRow), and both read from the same
 * model. No state is kept here, so the displayed time, the selection colour and the expanded flag
 * change only when a new model is passed in. Every user action leaves through the onEvent callback
 * as an InquiryAction. Tapping the card sends InfoClick, the change action hides the keyboard and
 * sends DismissClick, and reaching the expanded step sends Finished.
 */
package app.bottomsheet

import app.bottomsheet.SummaryFormSection.ExpandableSummary
import app.inquiry.InquiryAction
import app.inquiry.InquiryAction.InquiryClick
import app.inquiry.InquiryAction.InquiryEffect

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import inquiryresources.Colors
import inquiryresources.Drawables

import app.gateway.model.InquiryItemModel.InquiryTimeSlotItemModel

import spacer.HorizontalSpacer
import spacer.VerticalSpacer

import app.ui.util.resolve as formatString

import typography.TempTypographies

/**
 * Shows the description above a bordered card, and every tap sends InfoClick (the form's continue
 * action to the date screen) whatever the selection state.
 */
@Composable
fun ItemRow(
    itemModel: InquiryTimeSlotItemModel,
    onEvent: (InquiryAction) -> Unit,
) = Column(
    modifier = Modifier
        .padding(horizontal = 16.dp)) {

    // The description is a string resource id read through stringResource. The selected time
    // further down goes through the formatString extension instead.
    Text(text = stringResource(id = itemModel.description),
        style = TempTypographies.Body,
        color = colorResource(id = Colors.White))

    VerticalSpacer(16.dp)

    Row(modifier = Modifier
        .fillMaxWidth()
        .defaultMinSize(minHeight = 64.dp)
        .border(
            border = BorderStroke(1.dp, colorResource(id = Colors.Blue)),
            shape = RoundedCornerShape(4.dp),
        )
        .clip(RoundedCornerShape(4.dp))
        // bounded ripple on the clipped card area
        .composed {
            // The clickable is wrapped in composed so the MutableInteractionSource can be
            // remembered for each use of the modifier. Because it comes after clip, the ripple
            // follows the 4dp rounded corners. Because it comes before padding, the whole card,
            // including its 16dp inner padding, is the tap target.
            clickable(
                indication = ripple(bounded = true),
                interactionSource = remember { MutableInteractionSource() },
                enabled = true,
            ) {
                onEvent(InquiryClick.InfoClick)
            }
        }
        .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,) {

        // The text colour shows the selection state: Gray when isTimeSlotSelected is true and
        // DarkGray otherwise. weight(1f) gives the time all the width left after the 16dp spacer
        // and the 24dp icon, so a long value ends in an ellipsis.
        Text(text = itemModel.selectedTime.formatString(),
            style = TempTypographies.Subtitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            color = colorResource(id = if (itemModel.isTimeSlotSelected) Colors.Gray else Colors.DarkGray),
            modifier = Modifier.weight(1f))

        HorizontalSpacer(16.dp)

        // The check icon is drawn and tinted Gray in every state. Only the colour of the time text
        // reflects whether a slot is selected.
        Image(
            painter = painterResource(id = Drawables.ic_checked),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp),
            colorFilter = ColorFilter.tint(colorResource(id = Colors.Gray)),
        )
    }

    VerticalSpacer(16.dp)
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ItemRowWithMenu(
    item: InquiryTimeSlotItemModel,
    keyboardController: SoftwareKeyboardController?,
    onEvent: (InquiryAction) -> Unit
){
    // expanded receives item.isCollapsed as given, so the model passed in by the caller decides
    // which of the summary and the form ExpandableSummary shows. onChangeClick hides the soft
    // keyboard first and only then sends DismissClick. If keyboardController is null, the hide
    // step is skipped and the event is still sent.
    ExpandableSummary(
        title = item.title,
        expanded = item.isCollapsed,
        summary = {
            ItemInfo(itemModel = item)
        },
        form = {
            ItemRow(
                itemModel = item,
                onEvent = onEvent
            )
        },
        onChangeClick = {
            keyboardController?.hide()
            onEvent.invoke(InquiryClick.DismissClick)
        },
        onExpandedStepVisible = {
            onEvent.invoke(InquiryEffect.Finished)
        }
    )
}

/**
 * Shows the chosen slot as a one-line summary. The time sits between a Gray check icon and a Red
 * drop-down arrow, with an 8dp gap on each side. weight(1f) lets the time fill the remaining width
 * and end in an ellipsis, so both icons stay visible.
 */
@Composable
fun ItemInfo(itemModel: InquiryTimeSlotItemModel) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 16.dp),
    horizontalArrangement = Arrangement.Center) {

    // The bottom padding on this row is its only vertical spacing. The content above it comes from
    // whatever ExpandableSummary draws around the summary.
    Image(
        painter = painterResource(id = Drawables.ic_checked),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp),
        colorFilter = ColorFilter.tint(colorResource(id = Colors.Gray)),
    )

    HorizontalSpacer(8.dp)

    Text(
        text = itemModel.selectedTime.formatString(),
        style = TempTypographies.Body,
        color = colorResource(id = Colors.White),
        modifier = Modifier.weight(1f),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )

    HorizontalSpacer(8.dp)

    Image(
        painter = painterResource(id = Drawables.ic_drop_down),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp),
        colorFilter = ColorFilter.tint(colorResource(id = Colors.Red)),
    )
}
