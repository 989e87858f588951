/*
 * Shows a list of attachments in a RecyclerView using two kinds of row: PDFs get an icon row, and
 * every other type gets an image row loaded from the attachment's url. setItems diffs the incoming
 * list against the one currently held, stores it and replays the changes, so only rows that
 * changed are rebound. Every row gets the same size and margins, and taps on its icon or image are
 * forwarded to the listener.
 */
package app.attachment3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.binding.ItemBindable
import app.binding.ItemClickListener
import app.binding.setSize
import app.binding4.ItemAttachmentBinding
import app.binding4.ItemImageBinding
import app.dimens.AttachmentDimens
import app.layout.Margin
import app.layout.ViewSize as Size
import app.ui.extensions.setMargins
import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.data.mimetype.MimeType

/**
 * Both defaults come from AttachmentDimens, so every row has the same width, height and margins
 * unless a caller passes others.
 */
class AttachmentsAdapter(
    private val itemSize: Size = Size(
        AttachmentDimens.itemWidth,
        AttachmentDimens.itemHeight
    ),
    private val itemMargin: Margin = Margin(
        AttachmentDimens.itemMarginHorizontal, AttachmentDimens.itemMarginVertical,
        AttachmentDimens.itemMarginHorizontal, AttachmentDimens.itemMarginVertical
    )
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataBindable<List<Attachment>>, ItemBindable<Attachment> {

    /**
     * Read when a click happens, not at bind time, so a listener set after rows are bound still
     * receives clicks; while it is null, clicks are ignored.
     */
    override var listener: ItemClickListener<Attachment>? = null

    private var attachments: List<Attachment> = emptyList()

    override fun setItems(data: List<Attachment>) {
        // The diff must be computed before the field is replaced, because the callback reads the
        // old list from the field; updates are dispatched afterwards so getItemCount already
        // reports the new size when they are applied.
        val diffResult = DiffUtil.calculateDiff(AttachmentsDiffCallback(data))
        attachments = data
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = attachments.size

    // PDFs get their own view type (1), everything else is shown as an image (0)
    override fun getItemViewType(position: Int): Int {
        // These numbers must match the branches in onCreateViewHolder; for example, a PDF at
        // position 2 gives 1 and gets an AttachmentViewHolder.
        return when (attachments[position].mimeType) {
            MimeType.APPLICATION_PDF -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other type is left unbound, since the when has no else branch.
        when (holder) {
            is AttachmentViewHolder -> holder.bind(attachments[position])
            is ImageViewHolder -> holder.bind(attachments[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                val binding = ItemAttachmentBinding.inflate(inflater, parent, false)
                AttachmentViewHolder(binding)
            }

            else -> {
                val binding = ItemImageBinding.inflate(inflater, parent, false)
                ImageViewHolder(binding)
            }
        }
    }

    private inner class AttachmentViewHolder(
        private val binding: ItemAttachmentBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(attachment: Attachment) {
            // Size and margins are applied on every bind, so a recycled row always ends up with
            // the adapter's dimensions.
            binding.root.setSize(itemSize)
            binding.root.setMargins(itemMargin)
            binding.icon.setOnClickListener { listener?.onClick(attachment) }
            // Applies the binding at once instead of on the next frame, so a recycled row does not
            // briefly show its previous item.
            binding.executePendingBindings()
        }
    }

    private inner class ImageViewHolder(
        private val binding: ItemImageBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(attachment: Attachment) {
            binding.root.setSize(itemSize)
            binding.root.setMargins(itemMargin)
            // Only the image row uses the url; the PDF row shows its icon without it.
            binding.image.url = attachment.url
            binding.image.setOnClickListener { listener?.onClick(attachment) }
            binding.executePendingBindings()
        }
    }

    private inner class AttachmentsDiffCallback(
        private val items: List<Attachment>
    ) : DiffUtil.Callback() {

        /**
         * The old list is the adapter's current field, which setItems has not yet replaced when
         * the diff runs.
         */
        override fun getOldListSize(): Int = attachments.size

        override fun getNewListSize(): Int = items.size

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldAttachment = attachments[oldItemPosition]
            val newAttachment = items[newItemPosition]
            // Identity is the url alone, so two attachments with the same URI count as the same
            // row, and a changed type is treated as a content change rather than a new row.
            return oldAttachment.url == newAttachment.url
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean = attachments[oldItemPosition] == items[newItemPosition]
    }

    companion object
}
