/*
 * Holds a shared composable lambda that renders ScannerScreen with an empty Modifier.
 */
package app.listui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ComposableSingletons {
    companion object {
        val content: @Composable () -> Unit = { ScannerScreen(Modifier) }
        val instance = ComposableSingletons()
    }
}
