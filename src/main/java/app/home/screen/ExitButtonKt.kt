/*
 * Renders a full-width grey button, labelled with the exit string resource, that calls the
 * supplied callback when clicked.
 */
package app.home.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.ResourceIds
import app.text.TextWrapper
import ui.button.ColoredButton as ActionButton
import ui.button.ButtonColor
import ui.typography.Typography

@Composable
fun ExitButton(
    onEvent: () -> Unit
) {
    // Adds 1dp of space above and 124dp below the button within its parent; the click lambda only
    // forwards to onEvent.
    ActionButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 1.dp, bottom = 124.dp),
        text = TextWrapper(ResourceIds.exit),
        textStyle = Typography.subtitle,
        color = ButtonColor.GREY,
        onClick = { onEvent() }
    )
}
