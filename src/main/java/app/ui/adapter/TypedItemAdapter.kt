/*
 * Shows card entries of two layouts, chosen by each entry's viewType. Type 1 becomes a
 * multi-action holder bound to a background-image card, and any other value becomes a clickable
 * recommendation holder. A lone entry fills the parent's width; otherwise each card uses a fixed
 * dimension. setItems replaces the list and rebinds everything.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.card.model.BackgroundImageCtaCardItemModel
import app.card.model.RecommendationCardItemModel
import app.favorite.state.CardEntry
import app.factory.DimenIds
import app.ui.binding5.ContentCardBackgroundImageCtaItemBinding
import app.ui.binding5.ContentCardRecommendationItemBinding
import app.ui.viewholder.ClickableModelViewHolder
import app.ui.viewholder.MultiActionViewHolder

class TypedItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataBindable<List<CardEntry>> {

    private var items = listOf<CardEntry>()

    override fun setItems(data: List<CardEntry>) {
        items = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Only value 1 selects the background-image layout; every other viewType falls to the
        // recommendation layout.
        return if (viewType == 1) {
            MultiActionViewHolder(
                binding = ContentCardBackgroundImageCtaItemBinding.inflate(layoutInflater, parent, false)
            )
        } else {
            ClickableModelViewHolder(
                binding = ContentCardRecommendationItemBinding.inflate(layoutInflater, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        if (holder is MultiActionViewHolder) {
            // The cast relies on viewType 1 belonging only to BackgroundImageCtaCardItemModel
            // entries; otherwise it throws ClassCastException.
            item as BackgroundImageCtaCardItemModel
            holder.bindActions(model = item)
        } else if (holder is ClickableModelViewHolder) {
            item as RecommendationCardItemModel
            holder.bindClickable(model = item)
        }

        // Example: one entry gives MATCH_PARENT, while two or more give the pixel size of the card
        // width dimension.
        val width = if (items.size == 1) ViewGroup.LayoutParams.MATCH_PARENT
        else holder.itemView.context.resources.getDimensionPixelSize(DimenIds.cardWidth)

        // Changes the existing params in place and then reassigns them, so the view picks up the
        // new width.
        holder.itemView.layoutParams = holder.itemView.layoutParams.also { params ->
            params.width = width
        }
    }

    /**
     * The entry itself supplies the view type that onCreateViewHolder compares against 1.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun getItemCount(): Int = items.size
}
