/*
 * Lists score headers and tracks a single selected index that is marked through the item view's
 * selected state. A click moves the selection and reports the score to its listener. setItems
 * keeps the selection on the same score by converting the index through the diff before
 * dispatching the updates.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.card.model.ValneVoItemItemModel as ValneVoItemModel
import app.extensions.DimenUtil
import app.list5.BindingViewHolder
import app.list5.DiffCallback
import app.ui.binding5.HeaderBinding

class SelectableScoreAdapter : RecyclerView.Adapter<SelectableScoreAdapter.SelectableViewHolder>(), DataBindable<List<ValneVoItemModel>> {

    private var scores = listOf<ValneVoItemModel>()
    /**
     * RecyclerView.NO_POSITION means nothing is selected.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    override fun setItems(data: List<ValneVoItemModel>) {
        val difference = DiffUtil.calculateDiff(DiffCallback(scores, data))
        scores = data
        if (selectedPosition != RecyclerView.NO_POSITION) {
            // Becomes NO_POSITION if the selected score was removed in the new data.
            selectedPosition = difference.convertOldPositionToNew(selectedPosition)
        }
        // scores is replaced first so rebinding during dispatch reads the new list.
        difference.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder {
        val binding = HeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectableViewHolder(binding = binding)
    }

    override fun onBindViewHolder(holder: SelectableViewHolder, position: Int) {
        val viewModel = scores[position]
        holder.bind(viewModel = viewModel)
        // Selection is kept by index; setItems remaps that index so it keeps marking the same score.
        holder.itemView.isSelected = selectedPosition == position
    }

    override fun getItemCount(): Int = scores.size

    inner class SelectableViewHolder(private val binding: HeaderBinding) : BindingViewHolder(binding) {
        fun bind(viewModel: ValneVoItemModel) {
            binding.item = viewModel
            // Width comes from the model and height is the fixed 50dp value.
            binding.root.layoutParams = CoordinatorLayout.LayoutParams(viewModel.width, itemWidth)
            binding.executePendingBindings()
            binding.root.setOnClickListener {
                // Notifies both the old and new index so both rows rebind their selected state;
                // adapterPosition is read at click time rather than captured at bind.
                notifyItemChanged(selectedPosition)
                selectedPosition = adapterPosition
                notifyItemChanged(selectedPosition)
                viewModel.listener.onScoreClick(viewModel)
            }
        }
    }

    private companion object {
        val itemWidth = DimenUtil.dpToPx(50)
    }
}
