/*
 * Renders a coupon title as a single Compose Text. The wrapped text is resolved first, then drawn
 * in the primary text colour with title typography. Text beyond the limit ends in an ellipsis.
 */
package couponitem

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import app.text.TextWrapper
import app.ui.util.resolveText
import designsystem.R
import ui.typography.Typography

/**
 * The coupon's title, at most three lines.
 */
@Composable
fun CouponTitleView(modifier: Modifier, title: TextWrapper) {
    // The caller's modifier is passed through unchanged, so layout and size are up to the caller.
    Text(
        text = resolveText(title),
        modifier = modifier,
        color = colorResource(R.color.text_primary),
        style = Typography.title,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
    )
}
