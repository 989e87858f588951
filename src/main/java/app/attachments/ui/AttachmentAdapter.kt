/*
 * Shows attachments in a RecyclerView, picking a PDF, image or placeholder row from each
 * attachment's mime type. setItems replaces the whole list and redraws every row. getItemViewType
 * maps the mime type to a view type, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills it in. Tapping a PDF or image row sends the full list plus the tapped
 * index to the MessageInteractionListener.
 */
package app.attachments.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.DataBindable
import app.chat.message.MessageInteractionListener
import app.di2.AttachmentViewTypes
import app.ui.binding2.ItemImageBinding
import app.ui.binding2.ItemPdfBinding
import app.ui.binding2.ItemUnsupportedBinding
import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.data.mimetype.MimeType
import de.braletix.app.shared.attachment.model.AttachmentSelection
import logging.Logger

class AttachmentAdapter(private val itemClickListener: MessageInteractionListener) : RecyclerView.Adapter<ViewHolder>(),
    DataBindable<List<Attachment>> {

    private var attachments: List<Attachment> = emptyList()

    override fun setItems(data: List<Attachment>) {
        attachments = data
        notifyDataSetChanged()
    }

    override fun getItemCount() = attachments.size

    /**
     * JPEG and PNG share the image row; any mime type other than PDF, JPEG or PNG is logged and
     * gets the placeholder row.
     */
    override fun getItemViewType(position: Int) = when (attachments[position].mimeType) {
        MimeType.APPLICATION_PDF -> AttachmentViewTypes.PDF
        MimeType.IMAGE_JPEG, MimeType.IMAGE_PNG -> AttachmentViewTypes.IMAGE
        else -> {
            Logger.error("Unsupported attachment ${attachments[position]}")
            AttachmentViewTypes.UNSUPPORTED
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is PdfViewHolder -> holder.bind(attachments[position])
            is ImageViewHolder -> holder.bind(attachments[position])
            else -> {
                // The cast asserts that no other holder type reaches this branch; the placeholder
                // has nothing to bind, so the attachment is only logged.
                holder as UnsupportedViewHolder
                Logger.error("Unsupported attachment ${attachments[position]}")
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (type) {
            AttachmentViewTypes.IMAGE -> ImageViewHolder(ItemImageBinding.inflate(inflater, parent, false))
            AttachmentViewTypes.PDF -> PdfViewHolder(ItemPdfBinding.inflate(inflater, parent, false))
            else -> UnsupportedViewHolder(ItemUnsupportedBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * The index comes from indexOf on the current list, so among equal attachments the first one's
     * position is sent.
     */
    private fun notifySelection(attachment: Attachment) = itemClickListener.onAttachmentSelected(
        AttachmentSelection(
            attachments = attachments,
            selectedIndex = attachments.indexOf(attachment),
        )
    )

    inner class PdfViewHolder(private val binding: ItemPdfBinding) : ViewHolder(binding.root) {
        fun bind(attachment: Attachment) {
            // The click handler captures this attachment, and rebinding a recycled holder replaces
            // it with the new one.
            binding.container.setOnClickListener { notifySelection(attachment) }
        }
    }

    inner class ImageViewHolder(private val binding: ItemImageBinding) : ViewHolder(binding.root) {
        fun bind(attachment: Attachment) {
            binding.image.url = attachment.url
            binding.image.setOnClickListener { notifySelection(attachment) }
        }
    }

    inner class UnsupportedViewHolder(binding: ItemUnsupportedBinding) : ViewHolder(binding.root)
}
