package scrolling

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf

/** The vertical scroll offset of a screen's list, for the compose header above it (fed by a scroll listener). */
class ItemDecoration : (Int) -> Unit {

    var offset by mutableStateOf(0)
        private set

    override fun invoke(verticalOffset: Int) {
        offset = verticalOffset
    }
}

val LocalItemDecoration = staticCompositionLocalOf { ItemDecoration() }
