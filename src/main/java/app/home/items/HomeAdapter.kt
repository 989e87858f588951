/*
 * Shows a list of HomeItem values in a RecyclerView, with one data-binding layout for each kind of
 * item. setItems swaps in a new list and redraws every row. getItemViewType maps each item's kind
 * to a layout resource, and onCreateViewHolder inflates that resource and wraps it in the matching
 * holder. onBindViewHolder then hands the item to that holder. The view type and the layout id are
 * the same number, so these three methods must keep the same mapping.
 */
package app.home.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.ui.binding7.AllServicesItemBinding
import app.ui.binding7.ArticleCardBaseBinding
import app.ui.binding7.TitleBinding
import app.modules.InstoreSectionMapLayout

class HomeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataBindable<List<HomeItem>> {

    private var items = emptyList<HomeItem>()

    /**
     * The list is replaced as a whole and every row is redrawn, with no per-item change computed.
     */
    override fun setItems(data: List<HomeItem>) {
        items = data
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is HomeItem.AllServicesItemModel -> InstoreSectionMapLayout.allServices
            is HomeItem.SectionItemModel -> InstoreSectionMapLayout.section
            // The placeholder is a single object, so it is matched by equality rather than by
            // type.
            HomeItem.PlaceholderItem -> InstoreSectionMapLayout.fallback
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold only while view types match item kinds; the fallback holder is never
        // bound.
        when (holder) {
            is AllServicesViewHolder -> holder.bind(items[position] as HomeItem.AllServicesItemModel)
            is SectionViewHolder -> holder.bind(items[position] as HomeItem.SectionItemModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), viewType, parent, false,
        )
        return when (viewType) {
            InstoreSectionMapLayout.allServices -> AllServicesViewHolder(binding as AllServicesItemBinding)
            InstoreSectionMapLayout.section -> SectionViewHolder(binding as ArticleCardBaseBinding)
            else -> FallbackViewHolder(binding as TitleBinding)
        }
    }

    class SectionViewHolder(private val binding: ArticleCardBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HomeItem.SectionItemModel) {
            binding.cardItem = item
            binding.executePendingBindings()
        }
    }

    class FallbackViewHolder(binding: TitleBinding) : RecyclerView.ViewHolder(binding.root)

    class AllServicesViewHolder(private val binding: AllServicesItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HomeItem.AllServicesItemModel) {
            // Each bind replaces the earlier listener, so a recycled row does not call the item it
            // showed before.
            binding.titleView.setOnClickListener { dispatchClick(item, it) }
        }

        private fun dispatchClick(item: HomeItem.AllServicesItemModel, view: View) = item.onClick()
    }
}
