package purchase.barcode

import app.info.ScreenState
import ui.state.ViewState

/**
 * The barcode screen's state: loading, the purchase's details or an error card.
 */
data class BarcodeUiState(val uiState: ViewState<BarcodeContent> = ViewState.Loading) {

    fun withUiState(uiState: ViewState<BarcodeContent>) = copy(uiState = uiState)

    sealed class BarcodeContent {
        data class Error(val information: ScreenState.Information<out BarcodeEvent>) : BarcodeContent()
    }
}
