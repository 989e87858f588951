/*
 * Shows option items in a RecyclerView with one layout for the whole list, chosen by the
 * LayoutMode passed in: GRID uses ItemBinding and any other mode uses the checkbox layout.
 * setItems diffs the old and new lists with OptionsDiffCallback and dispatches only the changes.
 * Each holder binds its item through the generic item variable.
 */
package options

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.home.HomeConditionOptionItemModel
import app.ui.binding3.CheckBoxItemBinding
import app.ui.binding3.ItemBinding
import bindings.SectionMapBindingIds
import de.braletix.app.data.graphql.type.LayoutMode

class OptionsAdapter(
    private val layoutType: LayoutMode
) : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>(), DataBindable<List<HomeConditionOptionItemModel>> {

    inner class OptionViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HomeConditionOptionItemModel) {
            binding.setVariable(SectionMapBindingIds.item, item)
            binding.executePendingBindings()
        }
    }

    private var options: List<HomeConditionOptionItemModel> = emptyList()

    override fun setItems(data: List<HomeConditionOptionItemModel>) {
        // The diff runs against the old list before options is replaced, so the dispatched updates
        // agree with the new getItemCount.
        val diffResult = DiffUtil.calculateDiff(OptionsDiffCallback(options, data))
        options = data
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = options.size

    // The view type carries the layout mode's ordinal.
    override fun getItemViewType(position: Int): Int = layoutType.ordinal

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(options[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is turned back into the LayoutMode whose ordinal it carries.
        val binding: ViewDataBinding = when (LayoutMode.values()[viewType]) {
            LayoutMode.GRID -> ItemBinding.inflate(inflater, parent, false)
            else -> CheckBoxItemBinding.inflate(inflater, parent, false)
        }
        return OptionViewHolder(binding)
    }
}
