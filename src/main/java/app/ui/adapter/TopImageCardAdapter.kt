/*
 * RecyclerView adapter for top-image cards. setItems, reached through DataBindable, replaces the
 * list, and each position is bound into a LabelViewHolder built from an inflated ImageItemBinding.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.card.model.TopImageCardItemModel
import app.list5.DiffCallback
import app.ui.binding5.ImageItemBinding
import app.ui.viewholder.LabelViewHolder

/**
 * The cards of a top-image card row; the row's binding hands it the list.
 */
class TopImageCardAdapter : RecyclerView.Adapter<LabelViewHolder>(), DataBindable<List<TopImageCardItemModel>> {

    private var items = emptyList<TopImageCardItemModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder =
        LabelViewHolder(ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun setItems(data: List<TopImageCardItemModel>) {
        // The diff runs against the old list before items is replaced and is dispatched after, so
        // the adapter already reports the new size when the insert, remove and change
        // notifications arrive.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(items, data))
        items = data
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size
}
