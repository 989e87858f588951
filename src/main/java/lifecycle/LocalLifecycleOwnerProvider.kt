/*
 * Supplies the lifecycle owner for composables: a value provided through the composition local
 * wins, and otherwise the owner attached to the current view tree is used.
 */
package lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

object LocalLifecycleOwnerProvider {
    private val DefaultLifecycleOwner = compositionLocalOf<LifecycleOwner?> { null }

    val current: LifecycleOwner?
        @Composable
        get() {
            return DefaultLifecycleOwner.current ?: LocalView.current.findViewTreeLifecycleOwner()
        }
}
