package bonus.booklet.ui

import app.info.ScreenState
import app.text.TextWrapper
import app.ui.model.ItemModel

/**
 * The bonus booklet screen: [isLoading] is the refresh indicator over the shown [items], while
 * [screenState] replaces them with progress, an error or a status info.
 */
data class TorviRixUiState(
    val isLoading: Boolean = false,
    val screenState: ScreenState = ScreenState.Idle,
    val items: List<ItemModel> = emptyList(),
    val message: TextWrapper? = null,
)
