/*
 * Shows thread rows in a RecyclerView through data binding. setItems replaces the whole list and
 * refreshes every row. Each position uses the single thread layout, and its inflated binding sits
 * in a holder that sets the row model when bound.
 */
package app.thread.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.di2.ThreadLayouts
import app.ui.binding2.ProductItemBinding

class ThreadListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    DataBindable<List<ThreadItemModel>> {
    private var items: List<ThreadItemModel> = emptyList()
    override fun setItems(data: List<ThreadItemModel>) {
        this.items = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = ThreadLayouts.threadItem

    /**
     * The cast holds because onCreateViewHolder only creates ThreadViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ThreadViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ThreadViewHolder(
            DataBindingUtil.inflate<ProductItemBinding>(
                LayoutInflater.from(parent.context),
                ThreadLayouts.threadItem,
                parent,
                false
            )
        )

    private inner class ThreadViewHolder(private val binding: ProductItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ThreadItemModel) {
            binding.setModel(item)
            // Applies the model now, so a recycled view shows the new row at once rather than on a
            // later frame.
            binding.executePendingBindings()
        }
    }
}
