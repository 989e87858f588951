package app.theme.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import insets.ProvideInsets
import theme.AppTheme

@Composable
fun Surface(
  modifier: Modifier,
  background: @Composable () -> Unit = ThemeContent.content,
  content: @Composable (PaddingValues) -> Unit
) {
  ProvideInsets {
    AppTheme {
      // background fills the Scaffold top bar slot; content receives the padding Scaffold
      // reserves.
      Scaffold(
        modifier = modifier,
        topBar = background,
        content = content,
      )
    }
  }
}
