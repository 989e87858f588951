/*
 * Shows a mixed list of AnalyticsLimits rows, built as chips groups or empty-tips rows. Each row's
 * getLength() value serves as its view type. onCreateViewHolder matches that value against the two
 * view-type ids from AnalyticsLimits.DEFAULT_LIMITS, and any other value throws
 * IllegalStateException. onBindViewHolder then casts the row to the model type its holder expects.
 */
package app.items

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.analytics.limits.AnalyticsLimits
import app.analytics.limits.ChipsItemModel
import app.analytics.limits.EmptyTipsItemModel
import app.binding.DataBindable
import app.binding5.ItemGroupBinding
import app.binding5.EmptyTipsBinding
import app.list.GroupViewHolder
import app.list.ItemViewHolder
import app.list5.DiffCallback

class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataBindable<List<AnalyticsLimits>> {
    private var items: List<AnalyticsLimits> = emptyList()

    override fun setItems(data: List<AnalyticsLimits>) {
        // The diff compares the old list with the new one. items is replaced before dispatching
        // because the dispatched notifications can trigger binds that read items.
        val callback: DiffUtil.Callback = DiffCallback(items, data)
        val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(callback)
        items = data
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(i: Int): Int {
        return items[i].getLength()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val model: AnalyticsLimits = items[i]

        // A holder of any other type is left unbound.
        when (holder) {
            is GroupViewHolder -> {
                holder.bind(item = model as ChipsItemModel)
            }
            is ItemViewHolder -> {
                holder.bind(item = model as EmptyTipsItemModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        var holder: RecyclerView.ViewHolder

        if (i == AnalyticsLimits.DEFAULT_LIMITS.getChipsViewType()) {
            holder = GroupViewHolder(
                binding = ItemGroupBinding.inflate(inflater, parent, false)
            )
        } else if (i == AnalyticsLimits.DEFAULT_LIMITS.getEmptyTipsViewType()) {
            holder = ItemViewHolder(
                binding = EmptyTipsBinding.inflate(inflater, parent, false)
            )
        } else {
            throw IllegalStateException("ViewType not supported yet")
        }

        return holder
    }
}
