/*
 * Wraps Material's Button so callers pass a TextWrapper, resolved to the shown text.
 */
package ui.button

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.text.TextWrapper
import app.ui.util.resolveText

/**
 * The app's primary button with a resolved text.
 */
@Composable
fun Button(
    text: TextWrapper,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Resolves to Material's Button, because this function has no content parameter; it is not a
    // recursive call.
    Button(onClick = onClick, modifier = modifier, enabled = enabled) {
        Text(text = resolveText(text))
    }
}
