/*
 * Holds a composable lambda that renders Content when invoked.
 */
package app.layout2

import androidx.compose.runtime.Composable

object NotificationOverviewComposables {
    val contentLambda: @Composable () -> Unit = {
        Content()
    }
}
