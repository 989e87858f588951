/*
 * Defines the closed set of row kinds shown for one order. Article and group rows keep a private
 * listener and expose a method that forwards the tap: articles pass themselves, groups pass
 * nothing.
 */
package app.receipt

import app.imaging.ImageSource
import app.text.TextWrapper

sealed class OrderItemModel {

	data class SubtotalsItemModel(
		val subtotals: List<SubtotalItemModel>
	) : OrderItemModel()

	data class ArticleItemModel(
		val amount: String,
		val id: String,
		val imageUrl: String,
		val isReturn: Boolean,
		val notices: List<ArticleNoticeItemModel>?,
		val price: String,
		val targetUrl: String?,
		val title: String,
		val unitPrice: String,
		private val listener: ArticleListener,
	) : OrderItemModel() {

		/**
		 * True whenever the notices list is present, even if it is empty.
		 */
		val hasNotices = notices != null

		fun onClick() {
			listener.onArticleClicked(this)
		}

		interface ArticleListener {
			fun onArticleClicked(article: ArticleItemModel)
		}

		data class ArticleNoticeItemModel(
			val icon: ImageSource?,
			val text: TextWrapper,
		)

	}

	data class GroupItemModel(
		val group: String,
		val isBonIdVisible: Boolean,
		private val listener: GroupListener,
	) : OrderItemModel() {

		fun performAction() {
			listener.onGroupAction()
		}

		interface GroupListener {
			fun onGroupAction()
		}

	}

	data class PriceItemModel(
		val price: String,
	) : OrderItemModel()

	data class StoreDateItemModel(
		val description: String,
		val store: String,
		val date: String,
		val dateText: String?,
	) : OrderItemModel() {
		/**
		 * Computed from dateText at construction, so a copy with a new dateText recomputes it.
		 */
		val hasDateText = dateText != null
	}

}
