/*
 * Holds the state of a gallery screen: the preview items, the selected index and navigation events
 * for the view. Items are built from the attachments when the view model is created, and each
 * PDF's local file is then loaded, with its item replaced by one carrying the path or, on failure,
 * a null path and a view state from ScreenFactory. Removal and clear-all run through the throttled
 * invoker. Removal changes the attachment list in place and drops the item at the same index, so
 * item positions must match attachment positions.
 */
package gallery

import app.analytics5.ScreenEventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.data.mimetype.MimeType
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import app.coroutines.AppDispatchers
import app.attachment4.AttachmentRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.livedata.SingleLiveEvent
import logging.Logger
import app.attachment.mapping.AttachmentItemMapper
import app.pdf.preview.PreviewItemModel
import app.pdf.preview.PreviewItemModel.PdfItemModel
import app.pdf.preview.PreviewItemModel.PdfItemModel.PdfItemListener
import progress.ProgressButtonItemModel
import progress.ViewItem
import app.core.result.Failure
import app.ui2.ScreenFactory
import app.share.ShareIntentBuilder
import app.throttle.ThrottledInvoker
import app.gallery.media.imageItem

class GalleryViewModel(
    mapAttachments: AttachmentItemMapper,
    private val attachments: MutableList<Attachment>,
    private val createFileSharingIntent: ShareIntentBuilder,
    private val filter: ThrottledInvoker,
    private val getFilePath: AttachmentRepository,
    private val tracker: ScreenEventTracker,
    selectedIndex: Int,
) : ViewModel(), ProgressButtonItemModel, PdfItemListener {
    private val mutableEvents = SingleLiveEvent<NavigatorWrapper>()
    val events: LiveData<NavigatorWrapper> = mutableEvents

    /**
     * The mapper gets this view model as listener, so PDF items call back into onDelete, onRetry
     * and onUrlClick. This initializer runs before the init block, so fetchPdfs always finds a
     * list to update.
     */
    private val mutableMediaItems =
        MutableLiveData<List<PreviewItemModel>>(mapAttachments.mapAttachments(attachments, this))
    val mediaItems: LiveData<List<PreviewItemModel>> = mutableMediaItems

    private val mutableSelectedIndex = MutableLiveData(selectedIndex)

    val selectedIndex: LiveData<Int> = mutableSelectedIndex

    /**
     * Recomputed on each item list change, so removing one of two items turns this from true to
     * false.
     */
    val hasMultipleItems: LiveData<Boolean> = mediaItems.map {
        it.size > 1
    }

    init {
        fetchPdfs()
    }

    // Progress button clicks are ignored in the gallery.
    override fun onClick(button: ProgressView2ItemModel.Button) {
    }


    private fun updateItemFilePath(
        attachment: Attachment,
        filePath: String?,
        viewItem: ViewItem
    ) {
        // Items are matched by url, so every PDF item sharing the attachment's url is replaced.
        // The listener is set again on the copy.
        mutableMediaItems.value = mediaItems.value?.map { item ->
            if (item is PdfItemModel && item.url == attachment.url) {
                item.copy(filePath = filePath, viewState = viewItem, listener = this)
            } else {
                item
            }
        }
    }

    // Loads the local file of every PDF attachment so its item can be shown.
    private fun fetchPdfs() {
        // Each PDF gets its own coroutine, so results can arrive in any order, and each result
        // replaces only its own item.
        attachments.filter { it.mimeType == MimeType.APPLICATION_PDF }.forEach { attachment ->
            viewModelScope.launch {
                // The load runs on the IO dispatcher, while the code after it is back on the view
                // model scope's main dispatcher, where setting LiveData values is allowed.
                val result = withContext(AppDispatchers.io) {
                    getFilePath.loadAttachmentFile(attachment = attachment)
                }
                result.onSuccess { filePath ->
                    updateItemFilePath(
                        attachment = attachment,
                        filePath = filePath,
                        viewItem = ViewItem.EmptyItem
                    )
                }.onError { error: Failure ->
                    Logger.e("Error loading file: $error")
                    updateItemFilePath(
                        attachment = attachment,
                        filePath = null,
                        viewItem = ScreenFactory.create(this@GalleryViewModel)
                    )
                }
            }
        }
    }


    fun clearAll() {
        filter.invokeThrottled {
            mutableEvents.value =
                NavigatorWrapper.Attachments(
                    attachment = attachments
                )
        }
    }

    /**
     * The index must be valid for the attachment list, or removeAt throws. Once the last
     * attachment is gone, the empty list is sent as an event instead of updating the items.
     */
    fun removeAttachment(index: Int) {
        filter.invokeThrottled {
            attachments.removeAt(index)
            if (attachments.size == 0) {
                mutableEvents.value =
                    NavigatorWrapper.Attachments(
                        attachment = attachments
                    )
            } else {
                val newMediaItems = mediaItems.value?.filterIndexed { i, _ -> i != index }
                mutableMediaItems.value = newMediaItems
                // Selection moves to the previous item: removing index 3 selects 2, and removing
                // index 0 keeps 0.
                mutableSelectedIndex.value = if (index == 0) 0 else index - 1
            }
        }
    }

    fun trackSelection(index: Int) {
        tracker.trackScreen(imageItem(index))
    }

    override fun onDelete(itemModel: PdfItemModel) {
        // Nothing is sent while the file has not loaded and the path is null.
        itemModel.filePath?.let {
            mutableEvents.value = NavigatorWrapper.FilePath(it)
        }

    }

    fun shareAttachment(index: Int) {
        // The index is read before launching, so an invalid index throws at once. The file is
        // loaded again on each share.
        val attachment = attachments[index]
        viewModelScope.launch {
            val result = withContext(AppDispatchers.io) {
                getFilePath.loadAttachmentFile(attachment = attachment)
            }
            result.onSuccess { filePath ->
                mutableEvents.value =
                    NavigatorWrapper.ShareIntent(
                        createFileSharingIntent.createShareIntent(filePath, attachment.mimeType.value)
                    )
            }.onError { error: Failure ->
                Logger.e(error.toString())
            }
        }
    }

    override fun onRetry(itemModel: PdfItemModel) {
        // The item is replaced by a copy of the passed model, not of the stored one.
        mutableMediaItems.value = mediaItems.value?.map { item ->
            if (item is PdfItemModel && item.url == itemModel.url) {
                itemModel.copy(viewState = ScreenFactory.create(this))
            } else {
                item
            }
        }
        // This reloads every PDF attachment, not only the one retried.
        fetchPdfs()
    }

    override fun onUrlClick(url: String) {
        mutableEvents.value = NavigatorWrapper.Url(url)
    }

}
