package app.inquiry4

import app.gateway.model.StoreItemModel
import app.info.ScreenState
import app.text.TextWrapper
import app.text.TextWrapperFactory
import search.SearchFieldData

// ---------- State ----------
/**
 * UI state for the inquiry + store selection screen.
 *
 * @property progressState current screen progress state
 * @property searchFieldData search field data
 * @property searchResultText search result text
 * @property storeItemModels store items to choose from
 */
data class InquiryStoreSelectionState(
    val progressState: ScreenState = ScreenState.Idle,
    val searchFieldData: SearchFieldData,
    val searchResultText: TextWrapper = TextWrapperFactory.create(""),
    val storeItemModels: List<StoreItemModel> = emptyList(),
)
