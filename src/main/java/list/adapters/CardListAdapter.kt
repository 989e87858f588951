/*
 * Shows CardSelectOptionItemModel entries, each in a HeroBinding row whose item is set and bound
 * at once.
 */
package list.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.form.item.CardSelectOptionItemModel
import app.list5.DiffCallback
import app.ui.binding6.HeroBinding

class CardListAdapter : RecyclerView.Adapter<CardListAdapter.CardViewHolder>(), DataBindable<List<CardSelectOptionItemModel>> {

    private var items: List<CardSelectOptionItemModel> = emptyList()

    /**
     * The diff is computed against the old list before items is replaced, and dispatched afterward
     * so that getItemCount already reports the new size when RecyclerView applies the updates.
     */
    override fun setItems(data: List<CardSelectOptionItemModel>) {
        val diffResult = DiffUtil.calculateDiff(DiffCallback(items, data))
        items = data
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CardViewHolder(HeroBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) =
        holder.bind(items[position])

    override fun getItemCount() = items.size

    inner class CardViewHolder(private val binding: HeroBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: CardSelectOptionItemModel) {
            binding.item = model
            // Runs the binding now rather than on the next frame, so the row shows this model
            // before it is laid out.
            binding.executePendingBindings()
        }
    }
}
