/*
 * Wraps a Material Scaffold in window insets provision and the app theme, so screens get themed
 * styling and inset access, with a top bar that defaults to empty content.
 */
package app.theme.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.ProvideWindowInsets as ProvideInsets
import theme.AppTheme

@Composable
fun Surface(
  modifier: Modifier = Modifier,
  topBar: @Composable () -> Unit = ThemeContent.content,
  content: @Composable (PaddingValues) -> Unit
) {
  ProvideInsets {
    AppTheme {
      // topBar fills the Scaffold top bar slot; content receives the padding Scaffold
      // reserves.
      Scaffold(
        modifier = modifier,
        topBar = topBar,
        content = content,
      )
    }
  }
}
