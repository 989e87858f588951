/*
 * Keeps small composable lambdas as values on a single object, so each call site reuses the same
 * instance instead of building a new lambda.
 */
package app.home.sections

import app.resources.ColorTokens
import ui.typography.Typography
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign

object InquiryDateComposableSingletons {

    val previewComposable: @Composable () -> Unit = {
        HomeScreen()
    }

    /**
     * The receiver is AnimatedVisibilityScope, so this lambda can be passed as the content of an
     * AnimatedVisibility call. It draws only an accent-colored divider.
     */
    val animatedVisibilityComposable: @Composable AnimatedVisibilityScope.() -> Unit = {
        Divider(color = colorResource(ColorTokens.accent))
    }

    /**
     * The text fills the width and is centered, so short captions sit in the middle of the row in
     * the secondary text color.
     */
    val textComposable: @Composable (String) -> Unit = { text ->
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(ColorTokens.textSecondary),
            textAlign = TextAlign.Center,
            style = Typography.caption,
        )
    }
}
