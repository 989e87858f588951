package app.ui.util

import androidx.compose.runtime.Composable
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.WindowInsets

/** The window insets of the current composition. */
@Composable
fun localInsets(): WindowInsets = LocalWindowInsets.current

object ScreenInsets {
    /** The top inset (status bar) in px. */
    @Composable
    fun topInset(): Float = LocalWindowInsets.current.statusBars.top.toFloat()
}
