/*
 * Wraps Compose content in a Material light theme whose primary and secondary colours are read
 * from colour resources.
 */
package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import de.braletix.app.R

/**
 * The app's Material theme around a Compose screen.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Every palette entry other than primary and secondary keeps its lightColors default.
    MaterialTheme(
        colors = lightColors(
            primary = colorResource(R.color.primary),
            secondary = colorResource(R.color.accent),
        ),
        content = content,
    )
}
