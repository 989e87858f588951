/*
 * Shows a list of order item models in a RecyclerView, with one row type for each model subtype.
 * getItemViewType maps each model to an integer code, onCreateViewHolder inflates the binding and
 * holder for that code, and onBindViewHolder casts the model at that position back to the type the
 * holder expects. These three steps must stay in agreement, or the cast fails at bind time.
 * Article and subtotals rows also attach an inner list adapter each time they are bound.
 */
package app.attachment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.binding.item.PurchaseDetailArticleBinding as ArticleItemBinding
import app.binding.item.PurchaseDetailGroupBinding as GroupItemBinding
import app.binding.item.PurchaseDetailPriceBinding as PriceItemBinding
import app.binding.item.PurchaseDetailStoreDataBinding as StoreDateItemBinding
import app.binding.item.PurchaseDetailSubtotalsBinding as SubtotalsItemBinding
import app.di19.PurchaseLayoutIds
import app.list5.ItemAdapter
import app.receipt.OrderItemModel
import app.receipt.OrderItemModel.ArticleItemModel
import app.receipt.OrderItemModel.GroupItemModel
import app.receipt.OrderItemModel.PriceItemModel
import app.receipt.OrderItemModel.StoreDateItemModel
import app.receipt.OrderItemModel.SubtotalsItemModel
import app.ui.extensions.applyDecoration
import di.CatchViewDrawables
import logging.Logger

internal class AttachmentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataBindable<List<OrderItemModel>> {
    private var items = emptyList<OrderItemModel>()

    override fun setItems(data: List<OrderItemModel>) {
        items = data

        // There is no diffing, so every visible row is rebound even when its model is unchanged.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // This when is an expression with no else branch, so it must list each subtype of
        // OrderItemModel. A new subtype needs a code here, a holder in onCreateViewHolder and a
        // case in onBindViewHolder.
        return when (items[position]) {
            is StoreDateItemModel -> STORE_AND_DATE_ITEM
            is GroupItemModel -> GROUP_ITEM
            is ArticleItemModel -> ARTICLE_ITEM
            is SubtotalsItemModel -> SUBTOTALS_ITEM
            is PriceItemModel -> PRICE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast trusts that getItemViewType chose this holder for this position. A mismatch
        // throws ClassCastException, and the else branch is reached only for a holder class not
        // listed here.
        when (holder) {
            is PrimaryHolder -> holder.bind(items[position] as StoreDateItemModel)
            is SecondaryHolder -> holder.bind(items[position] as GroupItemModel)
            is ListHolder -> holder.bind(items[position] as ArticleItemModel)
            is NestedItemHolder -> holder.bind(items[position] as SubtotalsItemModel)
            is TertiaryHolder -> holder.bind(items[position] as PriceItemModel)
            else -> Logger.log(
                "Unsupported ViewHolder [$holder]"
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // ARTICLE_ITEM has no branch of its own. It falls to else, so any unknown code also gets a
        // ListHolder.
        return when (viewType) {
            // Each inflate passes false for attaching, because the RecyclerView adds the row view
            // itself.
            STORE_AND_DATE_ITEM -> PrimaryHolder(
                binding = StoreDateItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            GROUP_ITEM -> SecondaryHolder(
                binding = GroupItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            PRICE_ITEM -> TertiaryHolder(
                binding = PriceItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            SUBTOTALS_ITEM -> NestedItemHolder(
                binding = SubtotalsItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            else -> ListHolder(
                binding = ArticleItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }

    inner class PrimaryHolder(private val binding: StoreDateItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: StoreDateItemModel) {
            binding.item = item

            // executePendingBindings pushes the item into the views immediately, not on a later
            // frame, so the row is up to date before it is measured and drawn.
            binding.executePendingBindings()
        }
    }

    inner class SecondaryHolder(private val binding: GroupItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GroupItemModel) {
            binding.item = item

            binding.executePendingBindings()
        }
    }

    inner class TertiaryHolder(private val binding: PriceItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PriceItemModel) {
            binding.item = item

            binding.executePendingBindings()
        }
    }

    inner class ListHolder(private val binding: ArticleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ArticleItemModel) {
            binding.list.apply {
                // A new inner adapter for the article's notice items is created on every bind,
                // replacing whatever a recycled holder had before.
                adapter = ItemAdapter<ArticleItemModel.ArticleNoticeItemModel>(PurchaseLayoutIds.ITEM_LAYOUT)

                val dimen = 1

                context.applyDecoration(CatchViewDrawables.DIVIDER, dimen) {
                    // Holders are recycled, so bind runs many times on the same inner list. The
                    // count check stops a second divider from being added.
                    if (itemDecorationCount == 0) addItemDecoration(it)
                }
            }

            binding.item = item

            binding.executePendingBindings()
        }
    }

    inner class NestedItemHolder(private val binding: SubtotalsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SubtotalsItemModel) {
            binding.subtotals.run {
                // The new NestedItemAdapter starts with an empty list until its setItems is
                // called.
                adapter = NestedItemAdapter()
            }

            binding.item = item

            binding.executePendingBindings()
        }
    }

    internal companion object {
        /**
         * DividerItemDecoration compares view types against the literals 22 and 23. Renumbering
         * ARTICLE_ITEM or SUBTOTALS_ITEM would quietly change its spacing.
         */
        private const val STORE_AND_DATE_ITEM = 20
        private const val GROUP_ITEM = 21
        private const val ARTICLE_ITEM = 22
        private const val SUBTOTALS_ITEM = 23
        private const val PRICE_ITEM = 24
    }
}
