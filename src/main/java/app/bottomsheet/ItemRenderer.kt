/*
 * Renders a store-selection inquiry item as an expandable section, with a one-row summary and a
 * bordered details card. renderItem passes the item's title and collapse flag to
 * ExpandableSummary, with renderSummary and renderDetails as its two content slots. Every user
 * interaction is forwarded as a fixed InquiryAction through onEvent. No state is kept here, so the
 * section changes only when the caller supplies an updated item.
 */
package app.bottomsheet

import app.bottomsheet.SummaryFormSection.ExpandableSummary
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.gateway.model.InquiryItemModel
import app.inquiry.InquiryAction
import app.resources.AppColors
import app.resources.AppDrawables
import app.resources.AppStrings
import app.text.TextWrapper
import app.ui.spacer.spacerHeight
import app.ui.spacer.spacerWidth
import ui.typography.Typography
import ui.button.AppButton
import ui.button.ButtonStyle

@Composable
fun renderItem(
    item: InquiryItemModel.InquiryStoreSelectionItemModel,
    onEvent: (InquiryAction)->Unit
){

    // The title and the collapse flag are passed by position. The callbacks carry no item data:
    // the change control sends ExpandClick, and the expanded-step callback sends
    // InquiryEffect.Finished.
    ExpandableSummary(
        item.title,
        item.isCollapsed,
        summary = {
            renderSummary(item)
        },
        form = {
            renderDetails(item, onEvent)
        },
        onChangeClick = {
            onEvent(InquiryAction.InquiryClick.ExpandClick)
        },
        onExpandedStepVisible = {
            onEvent(InquiryAction.InquiryEffect.Finished)
        }
    )
}

/**
 * Builds the expanded form from the item's name, street and address. Its only interaction is the
 * go-back button, which sends CollapseClick, the counterpart of the ExpandClick sent from
 * renderItem.
 */
@Composable
fun renderDetails(
    itemModel: InquiryItemModel.InquiryStoreSelectionItemModel,
    onEvent: (InquiryAction)->Unit
){
    Column(Modifier.padding(horizontal = 16.dp)){
        Text(
            stringResource(AppStrings.details_title),
            color = colorResource(AppColors.text_primary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.heading()
        )
        spacerHeight(16.dp)
        // The border is drawn around the card with 4dp rounded corners. The image row, divider and
        // button all sit inside it.
        Column(
            modifier = Modifier.fillMaxWidth().border(BorderStroke(1.dp, colorResource(AppColors.border2)), RoundedCornerShape(4.dp))
        ) {
            spacerHeight(16.dp)
            Row(
                modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween
            ) {
                spacerWidth(16.dp)
                Image(
                    painter = painterResource(AppDrawables.ic_global_model),
                    contentDescription = null,
                    modifier = Modifier.size(60.dp)
                )
                spacerWidth(16.dp)
                // Inside the Row, this column is measured after the spacers and the 60dp image, so
                // fillMaxWidth takes only the width they leave.
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The name is cut to one line, while the street and address may wrap to two
                    // lines before being ellipsized.
                    Text(itemModel.name, color = colorResource(AppColors.text_primary), overflow = TextOverflow.Ellipsis, maxLines = 1, style = Typography.subheading())
                    spacerHeight(4.dp)
                    Text(itemModel.street, color = colorResource(AppColors.text_primary), overflow = TextOverflow.Ellipsis, maxLines = 2, style = Typography.body())
                    Text(itemModel.address, color = colorResource(AppColors.text_primary), overflow = TextOverflow.Ellipsis, maxLines = 2, style = Typography.body())
                }
            }
            spacerHeight(24.dp)
            Divider(color = colorResource(AppColors.divider))
            // align is the ColumnScope version, so it centres the button horizontally within the
            // bordered card.
            AppButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = ButtonStyle.PRIMARY,
                text = TextWrapper(AppStrings.go_back),
                onClick = {
                    onEvent(InquiryAction.InquiryClick.CollapseClick)
                })
        }
        spacerHeight(16.dp)
    }
}


/**
 * Shows the collapsed one-row view using only the item's name. It takes no onEvent, so it sends no
 * events itself.
 */
@Composable
fun renderSummary(
    item: InquiryItemModel.InquiryStoreSelectionItemModel
){
    Row(Modifier.fillMaxWidth().padding(bottom = 16.dp), horizontalArrangement = Arrangement.SpaceBetween){
        Image(
            painter = painterResource(AppDrawables.ic_icon_internet),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(colorResource(AppColors.accent1))
        )
        spacerWidth(8.dp)

        // weight(1f) gives the name all width not used by the fixed parts. On a 360dp row that is
        // 360 − 24 − 8 − 8 − 24 = 296dp, which keeps the chevron pinned at the end while a long
        // name is ellipsized.
        Text(
            text = item.name,
            modifier = Modifier.weight(1f),
            color = colorResource(AppColors.text_primary),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = Typography.heading(),
        )
        spacerWidth(8.dp)

        // The chevron is tinted with accent, while the leading icon uses accent1.
        Image(
            painter = painterResource(AppDrawables.ic_chevron_right_20),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(colorResource(AppColors.accent))
        )
    }
}
