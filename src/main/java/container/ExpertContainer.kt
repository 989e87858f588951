package container

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import scrolling.LocalItemDecoration
import theme.AppTheme

/** The Expert tab's header in the app theme; it lifts off the list once the list is scrolled. */
@Composable
fun ExpertContainer(content: @Composable () -> Unit) {
    val scrolled = LocalItemDecoration.current.offset > 0
    AppTheme {
        Surface(elevation = if (scrolled) 4.dp else 0.dp, content = content)
    }
}
