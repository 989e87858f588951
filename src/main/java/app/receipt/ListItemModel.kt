/*
 * Defines the closed set of row kinds a receipt list can show, so a when over them can cover every
 * case; only purchase rows carry a listener for taps.
 */
package app.receipt

import app.text.TextWrapper

sealed class ListItemModel {

	data class HintItemModel(
		val message: TextWrapper,
	) : ListItemModel()

	data class TitleItemModel(
		val title: String,
	) : ListItemModel()

	data class PurchaseItemModel(
		val id: String,
		val articlesText: String?,
		val articlesVisible: Boolean,
		val date: String,
		val returnsText: String?,
		val returnsVisible: Boolean,
		val storeName: String,
		val targetUrl: String?,
		val totalPrice: String,
		val listener: PurchaseListener,
	) : ListItemModel() {

		interface PurchaseListener {
			fun onPurchaseClicked(item: PurchaseItemModel)
		}

	}

}
