/*
 * Shows a list of ExpertItem entries in a RecyclerView, binding each one through an
 * ExpertHeaderViewHolder. setItems replaces the whole list and lets DiffUtil post precise change
 * notifications instead of a full refresh.
 */
package app.list2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.binding6.InquiryMenuBinding
import app.expert.ExpertHeaderItemModel
import app.expert.ExpertItem
import app.inquiry.viewholder.ExpertHeaderViewHolder
import app.list5.DiffCallback

class ItemAdapter :
    RecyclerView.Adapter<ExpertHeaderViewHolder>(),
    DataBindable<List<ExpertItem>> {
    /**
     * Starts empty, so the adapter reports no rows until setItems is called.
     */
    private var items: List<ExpertItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpertHeaderViewHolder {
        val binding = InquiryMenuBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ExpertHeaderViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onBindViewHolder(holder: ExpertHeaderViewHolder, position: Int) {
        // The item is handed to the holder as an ExpertHeaderItemModel.
        val item = items[position] as ExpertHeaderItemModel
        holder.bind(item)
    }

    override fun setItems(data: List<ExpertItem>) {
        // The diff needs the old list, so it is computed before items is reassigned.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(items, data))
        items = data
        // Runs after the swap, so the RecyclerView reads the new list when it handles the
        // notifications.
        diffResult.dispatchUpdatesTo(this)
    }
}
