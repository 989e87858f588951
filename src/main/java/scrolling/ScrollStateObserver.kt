package scrolling

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.staticCompositionLocalOf

/** Holds the scroll state of the screen's content for the host around it (its toolbar). */
class ScrollStateObserver {

    var scrollState: ScrollState? = null
        private set

    fun observe(state: ScrollState) {
        scrollState = state
    }
}

val LocalScrollStateObserver = staticCompositionLocalOf { ScrollStateObserver() }
