package app.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.google.accompanist.insets.WindowInsets

/** The status bar's height. */
val WindowInsets.statusBarHeight: Dp
    @Composable get() = with(LocalDensity.current) { statusBars.top.toDp() }

/** The status bar's height in dp, as a number. */
fun statusBarHeightDp(insets: WindowInsets): Float = DimenUtil.pxToDp(insets.statusBars.top)
