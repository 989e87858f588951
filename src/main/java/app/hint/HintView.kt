/*
 * Draws a HintData as a full-width box with rounded corners and a tinted background. An optional
 * icon sits left of the message, and an optional text button sits under it. Tapping the button
 * hands the hint's event to onEvent, and that event may be null.
 */
package app.hint

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.text.TextWrapper
import app.ui.util.resolveText
import ui.typography.Typography

/**
 * A hint box: a message, an optional icon, and an optional button whose tap reports [event].
 */
data class HintData<T>(
    val message: TextWrapper,
    @DrawableRes val icon: Int? = null,
    val buttonLabel: TextWrapper? = null,
    val event: T? = null,
)

/**
 * Stateless; the caller owns hintData and decides what a reported event does.
 */
@Composable
fun <T> HintView(
    modifier: Modifier = Modifier,
    hintData: HintData<T>,
    onEvent: (T?) -> Unit,
) {
    Row(
        modifier
            .fillMaxWidth()
            .background(Color(0xFFFFF1E6), RoundedCornerShape(4.dp))
            .padding(16.dp),
    ) {
        // Without an icon the spacer is skipped as well, so the text starts right at the box's
        // padding.
        hintData.icon?.let {
            Icon(painterResource(it), contentDescription = null, modifier = Modifier.size(24.dp), tint = Color(0xFFFF7300))
            Spacer(Modifier.width(12.dp))
        }
        Column {
            // The message is always shown; only the icon and the button are optional.
            Text(text = resolveText(hintData.message), style = Typography.body, color = Color(0xFF212121))
            // The button shows only when a label is set, so an event without a label is never
            // reported. A label without an event reports null.
            hintData.buttonLabel?.let { label ->
                TextButton(onClick = { onEvent(hintData.event) }) {
                    Text(text = resolveText(label), style = Typography.textButton, color = Color(0xFFFF7300))
                }
            }
        }
    }
}
