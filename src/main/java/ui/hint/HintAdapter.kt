/*
 * Shows a list of hints in a RecyclerView, with one data-bound hint view per entry. setItems diffs
 * the old list against the new one, swaps the list, then sends the fine-grained inserts, removals
 * and changes to the RecyclerView. Every row reports the same view type, the hint layout id, which
 * the companion exposes so that other code such as HintSpacingDecoration can recognise hint rows.
 */
package ui.hint

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.bindings.HintViewBinding
import app.list5.DiffCallback
import de.braletix.app.style.ui.hint.HintView.HintData
import di.LayoutIds

class HintAdapter : RecyclerView.Adapter<HintAdapter.HintViewHolder>(), DataBindable<List<HintData>> {

    companion object ViewTypes {
        private val HINT_VIEW_TYPE = LayoutIds.item_hint

        /**
         * Public so that decorations can compare a row's view type against it.
         */
        val viewType: Int
            @LayoutRes get() = HINT_VIEW_TYPE
    }

    private var items: List<HintData> = emptyList()

    override fun onBindViewHolder(holder: HintViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HintViewHolder {
        val view = HintViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HintViewHolder(view)
    }

    override fun setItems(data: List<HintData>) {
        // The diff is computed before items is replaced, because DiffCallback needs both lists. It
        // runs on the calling thread.
        val diff = DiffUtil.calculateDiff(DiffCallback(items, data))

        items = data
        // Dispatched after the swap, so rows rebound by these updates read the new data.
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    class HintViewHolder(private val binding: HintViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(hintData: HintData) {
            binding.hint = hintData
            binding.executePendingBindings()
        }
    }
}
