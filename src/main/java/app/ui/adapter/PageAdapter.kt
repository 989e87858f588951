/*
 * Lists ImageCardPageItemModel pages as data-bound cards and sizes each card while it is bound. On
 * tablets applyCardLayout sizes the card from the page count. On other screens the card height is
 * a width divided by 1.4074074: the screen width minus cardInset for a single page, or the item's
 * current layout width otherwise.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.card.model.ImageCardPageItemModel
import app.display.ScreenType
import app.extensions.dp2px
import app.extensions.screenWidth
import app.list5.BindingViewHolder
import app.list5.DiffCallback
import app.ui.binding5.CardBindingBase
import app.ui.extensions.applyCardLayout
import app.ui.extensions.setHeight
import app.ui.extensions.setWidth

class PageAdapter(
    private val screenType: ScreenType,
) : RecyclerView.Adapter<PageAdapter.PageViewHolder>(),
    app.binding.DataBindable<List<ImageCardPageItemModel>> {
    private var pages: List<ImageCardPageItemModel> = emptyList()

    override fun onBindViewHolder(
        holder: PageViewHolder,
        position: Int,
    ) {
        holder.bind(pages[position])
        // The tablet check comes first, so a single page on a tablet still goes through
        // applyCardLayout. On a phone with screenWidth 1080 and a cardInset of 96 px, a single
        // page gets a card (1080 - 96) / 1.4074074 ≈ 699 px high.
        when {
            screenType.isTablet -> holder.applyCardLayout(pages.size)
            pages.size == 1 -> {
                holder.itemView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                holder.binding.cardView.setHeight(((screenWidth - cardInset) / 1.4074074F).toInt())
            }
            else -> {
                val width = holder.itemView.layoutParams.width
                // Reuses whatever width the item's layoutParams already hold; 700 px gives a card
                // height of 497.
                holder.binding.cardView.setHeight((width / 1.4074074F).toInt())
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PageViewHolder {
        val binding = CardBindingBase.inflate(LayoutInflater.from(parent.context), parent, false)
        return PageViewHolder(binding)
    }

    override fun setItems(data: List<ImageCardPageItemModel>) {
        // Same order as in ItemAdapter: the diff is taken against the old pages, then the list is
        // swapped, then the updates are dispatched.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(oldItems = pages, newItems = data))
        pages = data
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = pages.size

    class PageViewHolder(
        val binding: CardBindingBase,
    ) : BindingViewHolder(binding) {
        fun bind(model: ImageCardPageItemModel) {
            binding.item = model
            // Applies the new model to the views at once instead of waiting for the next frame, so
            // they show it before onBindViewHolder goes on to resize the card.
            binding.executePendingBindings()
        }
    }

    private companion object {
        /**
         * Computed once, when the companion is first initialised, as twice the 16.dp2px() value.
         */
        private val cardInset = 16.dp2px() * 2
    }
}
