/*
 * Shows thread message items in a RecyclerView, with one view type per ThreadMessageItem subclass.
 * setItems diffs the new list against the old one and dispatches fine-grained updates.
 * getItemViewType maps each item class to a number, and onCreateViewHolder turns that number into
 * a data-binding holder. onBindViewHolder then casts the item to that holder's model. The numbers
 * in getItemViewType and onCreateViewHolder must stay paired, or inflation throws or the bind cast
 * fails.
 */
package app.thread.message

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.list5.DiffCallback
import app.ui.binding2.ButtonBinding
import app.ui.binding2.ButtonPairBinding
import app.ui.binding2.ProductInfoBaseBinding
import app.ui.binding2.TitleBinding

class ThreadMessageAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    DataBindable<List<ThreadMessageItem>> {

    /**
     * The current list. setItems replaces it as a whole and never changes it in place.
     */
    private var items: List<ThreadMessageItem> = listOf()

    override fun setItems(data: List<ThreadMessageItem>) {
        // The diff is computed against the old list before items is swapped, and dispatch happens
        // afterwards. This way getItemCount already reports the new size when RecyclerView applies
        // the updates.
        DiffUtil.calculateDiff(DiffCallback(items, data)).also {
            items = data
            it.dispatchUpdatesTo(this)
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed class, so a new subclass fails to compile here
        // until it gets a number: title 1, product 2, cart 3, shopping list 4.
        return when (items[position]) {
            is ThreadMessageItem.ThreadMessageCategoryTitleItemModel -> 1
            is ThreadMessageItem.ThreadMessageProductItemModel -> 2
            is ThreadMessageItem.ThreadMessageCategoryCartItemModel -> 3
            is ThreadMessageItem.ThreadMessageCategoryShoppingListItemModel -> 4
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Each holder was created from the view type of the same position, so each cast matches
        // the item as long as the numbers stay paired.
        when (holder) {
            is CategoryTitleViewHolder -> holder.bind(item as ThreadMessageItem.ThreadMessageCategoryTitleItemModel)
            is ProductViewHolder -> holder.bind(item as ThreadMessageItem.ThreadMessageProductItemModel)
            is CartViewHolder -> holder.bind(item as ThreadMessageItem.ThreadMessageCategoryCartItemModel)
            is ShoppingListViewHolder -> holder.bind(item as ThreadMessageItem.ThreadMessageCategoryShoppingListItemModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> CategoryTitleViewHolder(TitleBinding.inflate(layoutInflater, parent, false))
            2 -> ProductViewHolder(ProductInfoBaseBinding.inflate(layoutInflater, parent, false))
            3 -> CartViewHolder(ButtonBinding.inflate(layoutInflater, parent, false))
            // Any number outside 1 to 4 reaches the else branch and throws. That happens only if
            // getItemViewType returns a value that has no case here.
            4 -> ShoppingListViewHolder(ButtonPairBinding.inflate(layoutInflater, parent, false))
            else -> throw IllegalStateException("ViewType not supported yet")
        }
    }

    private inner class CategoryTitleViewHolder(private val binding: TitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ThreadMessageItem.ThreadMessageCategoryTitleItemModel) {
            with(binding) {
                setItem(item)
                // executePendingBindings applies the new item immediately instead of on the next
                // frame, so a recycled view does not briefly show its previous item. The other
                // three holders do the same.
                executePendingBindings()
            }
        }
    }

    private inner class ProductViewHolder(private val binding: ProductInfoBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ThreadMessageItem.ThreadMessageProductItemModel) {
            with(binding) {
                setModel(item)
                executePendingBindings()
            }
        }
    }

    private inner class CartViewHolder(private val binding: ButtonBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ThreadMessageItem.ThreadMessageCategoryCartItemModel) {
            with(binding) {
                setItem(item)
                executePendingBindings()
            }
        }
    }

    private inner class ShoppingListViewHolder(private val binding: ButtonPairBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ThreadMessageItem.ThreadMessageCategoryShoppingListItemModel) {
            with(binding) {
                setItem(item)
                executePendingBindings()
            }
        }
    }
}
