/*
 * Shows a list of image item view models in a RecyclerView, inflating one data-bound item layout
 * per holder. setItems diffs each new list against the current one with OptionsDiffCallback and
 * dispatches only the changed positions.
 */
package app.ui.options

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.ui.binding10.ImageItemBinding
import app.onboarding.items.ImageItemViewModel

internal class OptionsAdapter : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>(),
    DataBindable<List<ImageItemViewModel>> {

    private var options: List<ImageItemViewModel> = emptyList()

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(options[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = ImageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return OptionViewHolder(binding)
    }

    override fun setItems(data: List<ImageItemViewModel>) {
        // The diff must be computed before options is replaced, and options must be replaced
        // before dispatching, because the dispatched updates make RecyclerView rebind from
        // options.
        val diffResult = DiffUtil.calculateDiff(OptionsDiffCallback(options, data))
        options = data
        diffResult.dispatchUpdatesTo(this)
    }

    internal inner class OptionViewHolder(private val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ImageItemViewModel) {
            binding.viewModel = item
            // Applies the binding at once, so a recycled view shows its new item straight away.
            binding.executePendingBindings()
        }
    }
}
