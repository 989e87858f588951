/*
 * Holds an empty composable used as the default top bar slot.
 */
package app.theme.compose

import androidx.compose.runtime.Composable

object ThemeContent {

  val content: @Composable () -> Unit = {}

}
