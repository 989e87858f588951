package progress

import androidx.compose.runtime.Composable

/**
 * Draws one skeleton placeholder into the progress view's compose container.
 */
interface SkeletonComposable {
    @Composable
    fun Content()
}
