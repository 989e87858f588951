/*
 * Holds one AnimatedVisibility content lambda, created once with the object, that shows a circular
 * progress spinner in the progress colour resource.
 */
package app.toolbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import di.ColorIds

internal object VisibilityLambdas {
    // AnimatedVisibility content: a circular progress indicator
    val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        CircularProgressIndicator(
            color = colorResource(ColorIds.progress),
        )
    }
}
