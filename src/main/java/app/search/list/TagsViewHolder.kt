/*
 * Shows the popular search terms row as a nested RecyclerView whose items wrap onto new lines
 * through a FlexboxLayoutManager. The nested adapter, layout manager and decorations are set up
 * once when the holder is created. Because of this, bind only swaps the bound item and reuses that
 * setup when the holder is recycled.
 */
package app.search.list

import androidx.recyclerview.widget.RecyclerView
import app.list5.ItemAdapter
import app.search.state.EmptyTagsState
import app.style.config.PopularSearchTermItemModel
import app.style.config.SearchItemModel
import app.ui.binding11.ItemListBinding
import app.ui.extensions.ResourceHelper
import com.google.android.flexbox.FlexboxLayoutManager
import app.injection.ViewDrawables

class TagsViewHolder(binding: ItemListBinding) : RecyclerView.ViewHolder(binding.root) {
    private val binding: ItemListBinding

    init {
        this.binding = binding
        val recyclerView = binding.list
        // The adapter is given EmptyTagsState.layoutId when it is built, before any item is bound.
        recyclerView.adapter = ItemAdapter<PopularSearchTermItemModel>(EmptyTagsState.layoutId)
        recyclerView.layoutManager = FlexboxLayoutManager(recyclerView.context)
        // A decoration is added only if createDecoration calls this callback. The same call is
        // made first with 0 and then with 1.
        ResourceHelper.createDecoration(recyclerView.context, ViewDrawables.decorationAttr, 0) {
            recyclerView.addItemDecoration(it)
        }
        ResourceHelper.createDecoration(recyclerView.context, ViewDrawables.decorationAttr, 1) {
            recyclerView.addItemDecoration(it)
        }
    }

    fun bind(item: SearchItemModel.PopularSearchTermsItemModel) {
        // Setting the item on the binding is what feeds the nested list, since bind does not touch
        // the adapter directly.
        binding.setItem(item)
        binding.executePendingBindings()
    }
}
