/*
 * Lists ListSelectAction entries in two row layouts: flagged entries use FlagBinding and the rest
 * use ListSelectBinding. getItemViewType picks 1 or 0 from isFlagged, onCreateViewHolder inflates
 * the matching holder, and onBindViewHolder hands the same model to whichever holder it gets.
 */
package list.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.form.item.ListSelectAction
import app.list5.DiffCallback
import app.ui.binding6.FlagBinding
import app.ui.binding6.ListSelectBinding

class FlagListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataBindable<List<ListSelectAction>> {

    private var items: List<ListSelectAction> = emptyList()

    /**
     * The old list is diffed before items is swapped, and the updates go out afterward, so the
     * adapter already answers with the new data.
     */
    override fun setItems(data: List<ListSelectAction>) {
        val diffResult = DiffUtil.calculateDiff(DiffCallback(items, data))
        items = data
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Any view type other than 1 gets a ListSelectBinding row; for example, an unflagged entry
     * (type 0) takes the else branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            if (viewType == 1) {
                FlagViewHolder(FlagBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            } else {
                ModelViewHolder(ListSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        if (holder is ModelViewHolder) {
            holder.bind(items[position])
        } else if (holder is FlagViewHolder) {
            holder.bind(items[position])
        } else {
        }


    /**
     * These numbers must match onCreateViewHolder: 1 inflates FlagBinding and 0 inflates
     * ListSelectBinding.
     */
    override fun getItemViewType(position: Int) =
        if (items[position].isFlagged) 1 else 0

    override fun getItemCount(): Int = items.size

    class ModelViewHolder(private val binding: ListSelectBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: ListSelectAction) {
            binding.item = model
            binding.executePendingBindings()
        }
    }

    class FlagViewHolder(private val binding: FlagBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: ListSelectAction) {
            binding.item = model
            binding.executePendingBindings()
        }
    }
}
