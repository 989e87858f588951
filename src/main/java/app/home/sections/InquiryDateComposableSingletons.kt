package app.home.sections

import app.resources.ColorTokens
import ui.typography.Typography
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign

/**
 * Each lambda is built once and held here, so the same instance is reused on every composition.
 */
object InquiryDateComposableSingletons {

    val previewComposable = composableLambdaInstance(
        -985538074, false
    ) { composer: Composer, changed: Int ->
        if (changed and 0xb xor 2 == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            HomeScreen(composer, 0)
        }
    } as (Composer, Int) -> Unit

    val animatedVisibilityComposable = composableLambdaInstance(
        -985537231, false
    ) { _: AnimatedVisibilityScope, composer: Composer, _: Int ->
        Divider(
            color = colorResource(ColorTokens.accent, composer, 0),
            composer = composer,
            changed = 0
        )
    } as (AnimatedVisibilityScope, Composer, Int) -> Unit

    val textComposable = composableLambdaInstance(
        -985536287, false
    ) { text: String, composer: Composer, changed: Int ->
        val flags = if (changed and 0xe == 0) changed or if (composer.changed(text)) 4 else 2 else changed
        // Draws the text unless the flags report no change and the composer can skip; then the
        // whole group is skipped.
        if (flags and 0x5b xor 0x12 != 0 || !composer.skipping) {
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(ColorTokens.textSecondary, composer, 0),
                textAlign = TextAlign.Center,
                style = Typography.getCaption(composer, 8),
                composer = composer,
                changed = flags and 0xe or 0x30
            )
        } else {
            composer.skipToGroupEnd()
        }
    } as (String, Composer, Int) -> Unit
}
