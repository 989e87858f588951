/*
 * Draws a guide card from a GuideItemModel. It has a decorative top edge, then a colored body
 * holding the title, two link-aware texts and a badge. Below that is a lower band where the item
 * image sits centered over a background strip and the bottom edge graphic. Links tapped in either
 * text go to onEvent as UrlClicked events. ShowBadge draws only the badge line and keeps it to a
 * single ellipsized line.
 */
package app.list4

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Badge
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.ui.model.ItemModel
import bonus.booklet.ui.TorviRixEvent
import bonus.booklet.ui.TorviRixEvent.TorviRixEventAction

import app.image.AsyncImageContent
import app.compose.text.LinkifiedText as Input
import modifiers.horizontalPadding
import modifiers.sizeRatio
import res.R
import spacer.VerticalSpacer
import theme.BonusBookletTheme

@Composable
fun Item(
    item: ItemModel.GuideItemModel,
    onEvent: (TorviRixEvent) -> Unit
) = Box(
    modifier = Modifier.padding(top = 32.dp)
) {
    // The top edge, the body and the lower band stack vertically with no gaps, so the card_top and
    // card_bottom images sit directly against the card_background areas.
    Column {
        Image(
            contentDescription = null,
            painter = painterResource(R.drawable.card_top),
            modifier = Modifier
                .fillMaxWidth()
                .height(12.dp),
            contentScale = ContentScale.FillHeight
        )
        Column(
            modifier = Modifier.background(
                color = colorResource(R.color.card_background)
            )
        ) {
            VerticalSpacer(56.dp)
            Text(
                modifier = Modifier.horizontalPadding(16.dp),
                text = item.title,
                style = BonusBookletTheme.h1,
                color = colorResource(R.color.text_primary),
            )
            VerticalSpacer(24.dp)
            // Each value this text reports through onTextChange is wrapped in UrlClicked and sent
            // to onEvent. The chipText text below is wired the same way.
            Input(
                modifier = Modifier.horizontalPadding(16.dp),
                textColor = R.color.text_primary,
                style = R.style.buttonStyle,
                value = item.topDescription,
                textAlignment = 17,
                onTextChange = { onEvent.invoke(TorviRixEventAction.UrlClicked(it)) }
            )
            VerticalSpacer(16.dp)
            ShowBadge(
                item.bottomDescription
            )
            VerticalSpacer(16.dp)
            Input(
                modifier = Modifier.horizontalPadding(16.dp),
                textColor = R.color.text_primary,
                style = R.style.buttonStyle,
                value = item.chipText,
                textAlignment = 17,
                onTextChange = { onEvent.invoke(TorviRixEventAction.UrlClicked(it)) }
            )
            VerticalSpacer(24.dp)
        }
        // Box stacks its children, so the image declared after the Column is drawn on top of the
        // 164dp strip and the bottom edge. It is centered across both rather than placed below
        // them.
        Box {
            Column {
                Spacer(
                    modifier = Modifier
                        .height(164.dp)
                        .fillMaxWidth()
                        .background(
                            color = colorResource(R.color.card_background)
                        )
                )
                Image(
                    painter = painterResource(R.drawable.card_bottom),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillHeight
                )
            }
            // The image is sized by sizeRatio with 227 by 262 and centered in the box. The box is
            // at least as large as the strip plus the bottom graphic.
            AsyncImageContent(
                imageSource = item.image,
                modifier = Modifier
                    .sizeRatio(227f, 262f)
                    .align(Alignment.Center),
            )
        }
    }
}

/**
 * Modifiers apply in order, so the 16dp horizontal padding comes before the clip. The 16dp rounded
 * corners are therefore cut on the inset badge, not on the padded area.
 */
@Composable
private fun ShowBadge(text: String) = Badge(
    modifier = Modifier
        .padding(horizontal = 16.dp)
        .clip(RoundedCornerShape(16.dp)),
    backgroundColor = colorResource(R.color.badge_background),
) {
    // The text fills the badge width and is centered. With maxLines 1 and ellipsis overflow, a
    // long bottomDescription is cut to one line instead of wrapping.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 8.dp,
                vertical = 4.dp
            ),
        text = text,
        style = BonusBookletTheme.caption,
        color = colorResource(R.color.text_primary),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
