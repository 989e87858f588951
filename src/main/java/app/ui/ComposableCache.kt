/*
 * Holds a composable stored as a value that renders barcodeContent().
 */
package app.ui

import androidx.compose.runtime.Composable

val After: @Composable () -> Unit = {
    barcodeContent()
}
