/*
 * Shows the profile overview's rows in a RecyclerView. setItems hands the bound list to
 * submitList, and ListAdapter diffs it against the previous list with ItemDiff. getItemViewType
 * returns a layout id per item subtype, which onCreateViewHolder inflates, and onBindViewHolder
 * sets the item on the binding and routes the row's click to onItemClick.
 */
package de.braletix.app.profile.ui.overview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.di8.BR
import app.inject2.ProfileLayoutIds
import app.profile.items.ProfileItemModel

/**
 * The rows of the profile overview, each kind on its own item layout; a tap on a row goes to
 * [onItemClick].
 */
internal class ProfileOverviewAdapter(
    private val onItemClick: (ProfileItemModel) -> Unit
) : ListAdapter<ProfileItemModel, ProfileOverviewAdapter.ItemViewHolder>(ItemDiff), DataBindable<List<ProfileItemModel>> {

    class ItemViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /** The layout's binding hands the view model's items over here. */
    override fun setItems(data: List<ProfileItemModel>) = submitList(data)

    /**
     * The value returned is a layout resource id rather than a small index, because
     * onCreateViewHolder passes viewType straight to DataBindingUtil.inflate as the layout to
     * inflate.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ProfileItemModel.GroupItemModel -> ProfileLayoutIds.ITEM_PROFILE_GROUP
        is ProfileItemModel.UserItemModel -> ProfileLayoutIds.ITEM_PROFILE_USER
        is ProfileItemModel.SettingItemModel -> ProfileLayoutIds.ITEM_PROFILE_OVERVIEW
        is ProfileItemModel.VersionItemModel -> ProfileLayoutIds.ITEM_PROFILE_VERSION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        // Each of the four layouts needs a variable named item. If a layout lacks it, setVariable
        // returns false and the row stays unbound.
        holder.binding.setVariable(BR.item, item)
        // The listener is set again on every bind, so a recycled row reports the item it shows
        // now, captured here, not the one it showed before.
        holder.binding.root.setOnClickListener { onItemClick(item) }
        // Applies the new item at once instead of on the next frame, so a recycled row does not
        // briefly show its old data.
        holder.binding.executePendingBindings()
    }

    private object ItemDiff : DiffUtil.ItemCallback<ProfileItemModel>() {
        /**
         * Equality serves as both the identity check and the content check. Any change to an
         * item's data therefore makes DiffUtil treat it as a removal plus an insertion, not an
         * in-place update.
         */
        override fun areItemsTheSame(oldItem: ProfileItemModel, newItem: ProfileItemModel): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: ProfileItemModel, newItem: ProfileItemModel): Boolean =
            oldItem == newItem
    }
}
