/*
 * Shows a mixed list of ImageItemModel entries: selected images as ImageCardBinding cards and
 * upload buttons as LabelBinding rows. getItemViewType returns a layout id from LayoutIds,
 * onCreateViewHolder passes that id to inflateBinding, and onBindViewHolder casts the model to the
 * subtype its holder binds.
 */
package list.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.form.item.ImageItemModel
import app.form.item.ImageItemModel.SelectedImageItemModel
import app.form.item.ImageItemModel.UploadImageButtonItemModel
import lz.LayoutIds
import app.list5.DiffCallback
import app.ui.binding6.ImageCardBinding
import app.ui.binding6.LabelBinding
import app.ui.extensions.inflateBinding

class MixedListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataBindable<List<ImageItemModel>> {

    private var items: List<ImageItemModel> = emptyList()

    override fun setItems(data: List<ImageItemModel>) {
        val diffResult = DiffUtil.calculateDiff(DiffCallback(items, data))
        items = data
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * The view type doubles as the layout argument; every type other than selectedImageItem, such
     * as uploadImageButtonItem, gets an ItemViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            when (viewType) {
                LayoutIds.selectedImageItem -> ModelViewHolder(inflateBinding(parent, viewType))
                else -> ItemViewHolder(inflateBinding(parent, viewType))
            }

    /**
     * The casts hold while getItemViewType and onCreateViewHolder stay paired: a
     * SelectedImageItemModel yields a ModelViewHolder, and an UploadImageButtonItemModel yields an
     * ItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        when (holder) {
            is ModelViewHolder -> (items[position] as SelectedImageItemModel).let(holder::bind)
            is ItemViewHolder -> (items[position] as UploadImageButtonItemModel).let(holder::bind)
            else -> Unit
        }

    /**
     * The when has no else branch, so as an expression it compiles only if these two subtypes
     * cover every ImageItemModel.
     */
    override fun getItemViewType(position: Int) =
        when (val viewType = items[position]) {
            is SelectedImageItemModel -> LayoutIds.selectedImageItem
            is UploadImageButtonItemModel -> LayoutIds.uploadImageButtonItem
        }

    override fun getItemCount(): Int = items.size

    class ModelViewHolder(private val binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(itemModel: SelectedImageItemModel) {
            binding.item = itemModel
            binding.executePendingBindings()
        }
    }

    class ItemViewHolder(private val binding: LabelBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(itemModel: UploadImageButtonItemModel) {
            binding.item = itemModel
            binding.executePendingBindings()
        }
    }
}
