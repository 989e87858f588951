/*
 * Shows a coupon's validity as a single caption line, using the colour resource that ValidInfo
 * names.
 */
package app.coupon2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import app.coupon2.CouponItemModel.ValidInfo
import app.ui.util.resolveText
import ui.typography.Typography

/** The coupon's validity line, in its own colour. */
@Composable
fun ValidInfoView(modifier: Modifier, validInfo: ValidInfo) {
    // The text is resolved from validInfo, and anything longer than one line is cut off with an
    // ellipsis.
    Text(
        text = validInfo.text.resolveText(),
        modifier = modifier,
        color = colorResource(id = validInfo.color),
        style = Typography.caption,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
