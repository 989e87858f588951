package banner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.link.LinkTarget
import app.raldator.CouponDetailEvent
import app.ui.util.resolveText
import infobox.InfoBoxModel
import ui.typography.Typography

/**
 * The coupon's info box in its colour: icon, text and an optional link whose tap sends its url.
 */
@Composable
fun BannerView(
    modifier: Modifier,
    banner: InfoBoxModel<LinkTarget.Link>,
    onEvent: (CouponDetailEvent) -> Unit,
) {
    // The caller's modifier comes first, so its size and placement apply outside the coloured
    // background and the 16dp padding.
    Row(
        modifier
            .background(Color(banner.style.color), RoundedCornerShape(4.dp))
            .padding(16.dp),
    ) {
        // With no icon, the column starts at the row's edge.
        banner.icon?.let {
            // The icon is decorative, so it has no content description. Its 12dp end padding
            // separates it from the text.
            Icon(painterResource(it), contentDescription = null, modifier = Modifier.padding(end = 12.dp).size(24.dp))
        }
        Column {
            Text(text = resolveText(banner.text), style = Typography.body)
            // The link title is the only tappable part. A tap sends CouponDetailEvent.LinkClick
            // with the link target's url through onEvent. Without a link, the box shows only its
            // text and raises no events.
            banner.link?.let { link ->
                Text(
                    text = resolveText(link.title),
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .clickable { onEvent(CouponDetailEvent.LinkClick(link.target.url)) },
                    style = Typography.titleSmall,
                )
            }
        }
    }
}
