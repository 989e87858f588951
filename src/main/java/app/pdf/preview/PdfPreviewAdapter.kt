/*
 * Shows preview rows in a RecyclerView, each row either an image or a PDF. setItems diffs the new
 * list against the current one and pushes the changes to the adapter. getItemViewType maps each
 * model subtype to a layout id, and onCreateViewHolder uses that id to pick the holder class, so
 * onBindViewHolder can cast each model by holder type. PDF rows bind their model through data
 * binding first. Once a file path exists, they render page 0 of the file into the image view and
 * report a render failure to the model's listener.
 */
package app.pdf.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.databinding.ImageBaseBinding
import app.databinding.ItemBaseBinding
import app.injection2.MediaLayoutIds
import app.pdf.PdfPageRenderer
import app.ui.extensions.getScreenHeight
import app.ui.extensions.getScreenWidth
import de.braletix.app.style.ui.image.ImageFit

class PdfPreviewAdapter(
    private val pdfGenerator: PdfPageRenderer
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataBindable<List<PreviewItemModel>> {

    /**
     * Current list, replaced as a whole by setItems and read by every position lookup.
     */
    private var items = emptyList<PreviewItemModel>()

    override fun setItems(data: List<PreviewItemModel>) {
        // The diff is taken against the old list before the field is swapped. The swap happens
        // before dispatch so that the notified positions are bound from the new list.
        val diff = DiffUtil.calculateDiff(ItemDiffCallback(items, data))
        items = data
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is PreviewItemModel.ImageItemModel -> MediaLayoutIds.ITEM_IMAGE
            is PreviewItemModel.PdfItemModel -> MediaLayoutIds.ITEM_PDF
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Stops a LayoutTransition on the parent from also animating the parent's ancestors when
        // rows change.
        parent.layoutTransition?.setAnimateParentHierarchy(false)
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == MediaLayoutIds.ITEM_IMAGE) {
            val binding = DataBindingUtil.inflate<ImageBaseBinding>(inflater, MediaLayoutIds.ITEM_IMAGE, parent, false)
            ImageViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<ItemBaseBinding>(inflater, MediaLayoutIds.ITEM_PDF, parent, false)
            PdfViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because each holder type is created only for the view type of its own
        // model subtype.
        if (holder is ImageViewHolder) holder.bind(items[position] as PreviewItemModel.ImageItemModel)
        else if (holder is PdfViewHolder) holder.bind(items[position] as PreviewItemModel.PdfItemModel)
    }

    private class ItemDiffCallback(
        private val oldItems: List<PreviewItemModel>,
        private val newItems: List<PreviewItemModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        /**
         * Decides whether a matched row needs rebinding, and for PDFs a change in viewState or
         * filePath counts. For example, with the same url and filePath going from null to a path,
         * the row is rebound so the page gets rendered.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            return when {
                oldItem is PreviewItemModel.ImageItemModel && newItem is PreviewItemModel.ImageItemModel -> {
                    oldItem.url == newItem.url
                }

                oldItem is PreviewItemModel.PdfItemModel && newItem is PreviewItemModel.PdfItemModel -> {
                    oldItem.url == newItem.url
                            && oldItem.viewState == newItem.viewState
                            && oldItem.filePath == newItem.filePath
                }

                else -> false
            }
        }

        /**
         * Identity is the url within the same subtype, so an image and a PDF with equal urls are
         * never the same item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            return when {
                oldItem is PreviewItemModel.ImageItemModel && newItem is PreviewItemModel.ImageItemModel -> {
                    oldItem.url == newItem.url
                }

                oldItem is PreviewItemModel.PdfItemModel && newItem is PreviewItemModel.PdfItemModel -> {
                    oldItem.url == newItem.url
                }

                else -> false
            }
        }
    }

    inner class ImageViewHolder(
        private val binding: ImageBaseBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PreviewItemModel.ImageItemModel) = with(binding) {
            image.url = item.url
            image.fit = ImageFit.INSIDE
            image.thumbnailQuality = 0.1f
        }
    }

    inner class PdfViewHolder(
        private val binding: ItemBaseBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PreviewItemModel.PdfItemModel): Unit = with(binding) {
            // Applies the binding at once so the layout shows this item's state before the render
            // below.
            setViewModel(item)
            executePendingBindings()

            // Without a file path there is nothing to render yet, so the row shows only its bound
            // state.
            val filePath = item.filePath ?: return
            if (item.viewState is Error) return

            // Render the first page of the downloaded file into the image view
            val maxWidth = getScreenWidth(image.context)
            val maxHeight = getScreenHeight(image.context)
            // The page is rendered inside the bind call, within the screen's width and height. A
            // failure asks the listener to delete this item.
            when (val result = pdfGenerator.renderPage(filePath, maxWidth, maxHeight, 0)) {
                is PdfPageRenderer.RenderResult.RenderingSuccess -> binding.image.setImageBitmap(result.bitmap)
                is PdfPageRenderer.RenderResult.RenderingFailure -> item.delete()
            }
        }
    }
}
