package advice.gateway

import advice.ScreenEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.braletix.app.R
import di.CatchViewDrawables
import di.ColorIds
import app.gateway.model.AdviceGatewayRatingBannerItemModel
import app.di13.ViewIds2
import app.ui.stars.StarRating
import app.ui.util.resolveText
import ui.linkedtext.LinkedText
import ui.typography.Typography

@Composable
fun renderItem(itemModel: AdviceGatewayRatingBannerItemModel, onEvent: (ScreenEvent) -> Unit) {
    val modifier = Modifier
    // edgePadding is reused below for the end inset of the rating text and of the stars. Changing
    // it moves the row edge and that column inset together.
    val edgePadding = 24.dp
    val rowModifier = modifier
        .background(colorResource(ColorIds.bannerBackground))
        .fillMaxWidth()
        .height(80.dp)
        .padding(start = edgePadding)

    // Row holding the link text and the rating box
    Row(rowModifier) {
        val linkText = resolveText(itemModel.text)
        // Remembered click handler, recreated only when onEvent changes, so LinkedText keeps the
        // same instance.
        val linkClickHandler = remember(onEvent) { { link: String -> onEvent(ScreenEvent.LinkEvent.UrlClick(link)) } }
        LinkedText(
            modifier = modifier.weight(1.0f).align(Alignment.CenterVertically),
            color = ColorIds.linkText,
            style = R.style.LinkedText,
            text = linkText,
            onLinkClick = linkClickHandler,
        )

        // Box with the background image and the rating column on top of it
        Box(modifier.fillMaxHeight().width(140.dp)) {
            Image(
                painter = painterResource(CatchViewDrawables.ratingBannerImage),
                contentDescription = null,
                modifier = modifier.matchParentSize(),
            )

            // Column with the title, the rating text and the stars
            Column(modifier.matchParentSize()) {
                // The title and rating text share this color id, so one change recolors both.
                val textColorId = ColorIds.bannerText
                Text(
                    text = stringResource(ViewIds2.ratingTitle),
                    modifier = modifier.align(Alignment.End).padding(top = 2.dp, end = 28.dp),
                    color = colorResource(textColorId),
                    style = Typography.labelLarge,
                )
                // smallSize drives both the rating text offset and the star height, so these two
                // always change together.
                val smallSize = 10.dp
                Text(
                    text = resolveText(itemModel.ratingText),
                    modifier = modifier.align(Alignment.End).padding(top = smallSize, end = edgePadding),
                    color = colorResource(textColorId),
                    style = Typography.displaySmall,
                )
                Box(modifier.padding(end = edgePadding).align(Alignment.End).height(smallSize)) {
                    // The banner only shows the rating; taps on the stars change nothing.
                    StarRating(value = itemModel.rating.toInt(), onStarsSelected = {})
                }
            }
        }
    }
}
