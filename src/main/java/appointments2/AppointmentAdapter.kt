/*
 * Shows appointment cards in a RecyclerView and receives whole lists through setItems. setItems
 * diffs the held list against the new one, first by inquiryId and then by content, and then stores
 * it. onBindViewHolder hands each model to its data-bound card.
 */
package appointments2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.di13.LayoutIds
import app.ui.list.CardBinding

class AppointmentAdapter : RecyclerView.Adapter<AppointmentAdapter.AppointmentViewHolder>(),
    DataBindable<List<AppointmentItemModel>> {

    /**
     * Starts empty, so no rows show until setItems is first called.
     */
    private var items: List<AppointmentItemModel> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppointmentViewHolder {
        val binding = CardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AppointmentViewHolder(binding)
    }

    /**
     * Every position returns the same type, so one view pool serves all rows.
     */
    override fun getItemViewType(position: Int): Int = LayoutIds.appointmentItem

    override fun onBindViewHolder(holder: AppointmentViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    override fun setItems(data: List<AppointmentItemModel>) {
        // Compares the held list with data and sends insert, remove, move and change notifications
        // instead of a full refresh.
        DiffUtil.calculateDiff(AppointmentDiffCallback(items, data)).dispatchUpdatesTo(this)
        items = data
    }

    inner class AppointmentViewHolder(
        private val binding: CardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AppointmentItemModel) {
            binding.setViewModel(item)
            // Applies the model at once rather than on the next frame, so a recycled card never
            // shows the previous item.
            binding.executePendingBindings()
        }
    }

    private inner class AppointmentDiffCallback(
        private val oldItems: List<AppointmentItemModel>,
        private val newItems: List<AppointmentItemModel>
    ) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].inquiryId == newItems[newItemPosition].inquiryId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Data-class equality covers every field, including the listener.
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }

        override fun getNewListSize(): Int = newItems.size

        override fun getOldListSize(): Int = oldItems.size
    }
}
