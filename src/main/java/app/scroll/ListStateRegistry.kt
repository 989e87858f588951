package app.scroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Holds the list states that the screens below it register, each once.
 */
class ListStateRegistry {
    private val listStates = mutableListOf<LazyListState>()

    fun register(state: LazyListState) {
        if (listStates.none { it === state }) listStates += state
    }
}

val LocalListStateRegistry = staticCompositionLocalOf { ListStateRegistry() }
