/*
 * Backs a thread reply screen: it keeps the reply text, the attachment list and the camera output
 * Uri in saved state, and turns button, picker and camera callbacks into one-shot actions or
 * dialog states. Sending first uploads the attachments on the IO dispatcher, then posts the text
 * with the uploaded results, and reports loading, success or error through sendStatus. After a
 * partial upload failure, the successful uploads are kept in uploadedAttachments and attachments
 * is narrowed to the failed ones. A retry therefore uploads only those. Most tap handlers go
 * through clickFilter so that repeated taps are throttled.
 */
package thread.reply

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachment3.AttachmentFactory
import app.attachment.upload.UploadAttachmentsUseCase
import app.binding.ItemClickListener
import app.coroutines.AppDispatchers
import app.core.result.Result as Result2
import app.extensions.isNotBlank as isNotNullOrBlank
import app.extensions.mapLiveData
import app.file.ContentPathFileWriter
import app.analytics5.ScreenEventTracker
import app.analytics6.imageAddedEvent
import app.filepicker.FilePickerListener
import app.progress.state.ProgressState
import app.progress.ui.ProgressDialogView
import thread.SendReplyUseCase
import app.savedstate2.savedStateDelegate
import app.throttle.ThrottledInvoker
import de.braletix.app.data.attachment.AttachmentFailure
import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.data.attachment.model.UploadedAttachment
import de.braletix.app.style.ui.fab.FabType
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import progress2.ProgressViewData
import fab.expert.ExpandableFabListener
import imagecapture.ImageCaptureListener
import app.livedata.SingleLiveEvent
import logging.Logger
import progress.ProgressButtonItemModel
import progress.ViewItem
import tracking.replyClosedEvent
import tracking.replyOpenedEvent
import tracking.replyRetriedEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThreadReplyViewModel(
    private val attachmentHelper: AttachmentFactory,
    private val clickFilter: ThrottledInvoker,
    savedState: SavedStateHandle,
    private val sendReply: SendReplyUseCase,
    private val threadId: String,
    private val tracker: ScreenEventTracker,
    private val uploadAttachments: UploadAttachmentsUseCase,
    private val writeFile: ContentPathFileWriter,
) : ViewModel(),
    ImageCaptureListener,
    FilePickerListener,
    ItemClickListener<Attachment>,
    ProgressButtonItemModel,
    ProgressDialogView,
    ExpandableFabListener {

    /**
     * Stays null until an upload fails. After that it holds only the failed attachments and takes
     * precedence over attachmentsLive when the next send picks what to upload.
     */
    private var attachments: List<Attachment>? = null
    /**
     * Gathers the uploads that succeeded in each failed send; every later send appends them to its
     * freshly uploaded attachments.
     */
    private val uploadedAttachments: MutableList<UploadedAttachment> = mutableListOf()

    private val actionEvents = SingleLiveEvent<Action>()
    val actions: LiveData<Action> = actionEvents

    private val sendStatus = MutableLiveData<ViewItem>(ViewItem.EmptyItem)
    val sendStatusLive: LiveData<ViewItem> = sendStatus

    private val dialogRequests = MutableLiveData<ProgressState>()
    private val messageSentTrigger = MutableLiveData<Unit>()
    val messageSentLive: LiveData<Unit> = messageSentTrigger

    /**
     * Backed by SavedStateHandle under KEY_ATTACHMENTS and starting empty, so the list survives
     * process recreation.
     */
    private val attachmentsState: MutableLiveData<List<Attachment>> = savedState.getLiveData(KEY_ATTACHMENTS, emptyList())
    val attachmentsLive: LiveData<List<Attachment>> = attachmentsState

    val replyText: MutableLiveData<String> = savedState.getLiveData(KEY_REPLY, "")
    val isReplyNotBlank: LiveData<Boolean> = replyText.mapLiveData { it.isNotNullOrBlank() }
    /**
     * True only while sendStatus is EmptyItem. No code here sets EmptyItem again, so after the
     * first send it stays false.
     */
    val isIdle: LiveData<Boolean> = sendStatusLive.mapLiveData { it == ViewItem.EmptyItem }

    override val stateLiveData: MutableLiveData<ProgressState> = dialogRequests
    override var imageCaptureFile by savedState.savedStateDelegate<Uri>(KEY_IMAGE_CAPTURE_FILE)

    /**
     * Does nothing and returns null when replyText has no value. Otherwise it signals
     * messageSentLive, shows loading and starts the upload-then-send job; callers here ignore the
     * returned Job.
     */
    private fun launchSendMessage(): Job? = replyText.value?.let { messageContent ->
        messageSentTrigger.value = Unit
        sendStatus.value = SendStatusFactory.loading()

        viewModelScope.launch {
            // Only the upload and submit run on IO. The result handling below resumes in
            // viewModelScope, so setting LiveData values there is allowed.
            val result = withContext(AppDispatchers.io) {
                uploadAttachmentsAndSubmit(messageContent)
            }
            result.onSuccess {
                sendStatus.value = SendStatusFactory.success(this@ThreadReplyViewModel)
            }.alsoOnError { failure ->
                Logger.log(failure.toString())
                // Example: with A, B and C attached, if A and B upload but C fails,
                // uploadedAttachments gains A and B and attachments becomes [C]. A retry uploads
                // only C and sends C, A and B.
                if (failure is AttachmentFailure.UploadFailed) {
                    uploadedAttachments.addAll(failure.successfulUploads)
                    attachments = failure.failedUploads
                }
                sendStatus.value = SendStatusFactory.error(this@ThreadReplyViewModel)
            }
        }
    }

    // After a failed upload only the failed attachments are uploaded again;
    // the ones already uploaded are sent along with the new ones.
    private suspend fun uploadAttachmentsAndSubmit(messageContent: String): Result2<Unit> {
        // Order of sources: the failed-only list from an earlier failure first, then the saved
        // attachment list, then an empty list.
        val attachmentsToUpload = attachments ?: attachmentsLive.value ?: emptyList()
        return uploadAttachments
            .uploadAll(attachmentsToUpload)
            .flatMap {
                // flatMap runs sendReply only if every upload succeeded; an upload failure skips
                // the send and is returned as the result.
                sendReply.sendReply(
                    text = messageContent,
                    threadId = threadId,
                    uploadedAttachments = it + uploadedAttachments
                )
            }
    }

    override fun onAction(buttonStartingFromBottom: FabType) {
        clickFilter.invokeThrottled {
            actionEvents.value = when (buttonStartingFromBottom) {
                FabType.Camera -> Action.OpenCamera
                FabType.Gallery -> Action.OpenGallery
            }
        }
    }

    fun onCloseClick() = clickFilter.invokeThrottled {
        tracker.trackEvent(replyClosedEvent())
        actionEvents.value = Action.Close
    }

    /**
     * Only signals messageSentLive; no reply is sent.
     */
    override fun onCallClick() = messageSentTrigger.setValue(Unit)

    override fun onClick(item: Attachment) {
        clickFilter.invokeThrottled {
            // An action is posted only when findSelection returns a selection for the tapped item.
            attachmentHelper.findSelection(item, attachmentsLive)
                ?.also { actionEvents.value = Action.AttachmentSelected(it) }
        }
    }

    fun trackReplyOpened() {
        tracker.trackScreen(replyOpenedEvent())
    }

    fun onRetryClick() = clickFilter.invokeThrottled {
        tracker.trackEvent(replyRetriedEvent())
        launchSendMessage()
    }

    override fun showImageCapturePermissionDialog(dialogData: ProgressViewData) {
        stateLiveData.value = ProgressState.Interaction(dialogData)
    }

    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            // Buttons are told apart by their string tag, and unknown tags are ignored. The error
            // dialog's primary button retries the send, while the success primary and error
            // secondary buttons both close the screen.
            when (button.tag) {
                "send_message_error_primary" -> launchSendMessage()
                "send_message_success_primary" -> actionEvents.value = Action.Close
                "send_message_error_secondary" -> actionEvents.value = Action.Close
            }
        }
    }

    fun updateAttachments(attachments: List<Attachment>) {
        // toList stores a separate list, so later changes to the caller's list do not alter the
        // saved state.
        attachmentsState.value = attachments.toList()
    }

    override fun showFilePickerPermissionDialog(dialogData: ProgressViewData) {
        stateLiveData.value = ProgressState.Interaction(dialogData)
    }

    override fun onFilePicked(uri: Uri) {
        viewModelScope.launch {
            val result = withContext(AppDispatchers.io) {
                // The picked file is added as an attachment only if writing its content succeeds.
                // On failure it is only logged and dropped.
                writeFile(uri.toString())
            }
            result
                .onSuccess {
                    tracker.trackEvent(imageAddedEvent())
                    attachmentHelper.addAttachment(attachmentsState, uri)
                }
                .alsoOnError {
                    Logger.log(it.toString())
                }
        }
    }

    /**
     * Camera images skip the file-write step that picked files go through and are added at once.
     */
    override fun onImageCaptured(uri: Uri) {
        tracker.trackEvent(imageAddedEvent())
        attachmentHelper.addAttachment(attachmentsState, uri)
    }

    /**
     * A URL interaction only hides the dialog, without posting any action.
     */
    override fun onUrlInteraction(interaction: ProgressState.Interaction) =
        clickFilter.invokeThrottled { stateLiveData.value = ProgressState.Hidden }

    override fun onInteraction(interaction: ProgressState.Interaction) =
        clickFilter.invokeThrottled {
            // The app settings are asked for before the dialog is hidden.
            actionEvents.value = Action.OpenAppSettings
            stateLiveData.value = ProgressState.Hidden
        }

    override fun onUrlClick(url: String) =
        clickFilter.invokeThrottled { actionEvents.value = Action.UrlClicked(url) }

    companion object {
        /**
         * Keys for the SavedStateHandle entries that hold the attachments, the reply text and the
         * camera output Uri.
         */
        private const val KEY_ATTACHMENTS = "KEY_ATTACHMENTS"
        private const val KEY_REPLY = "KEY_REPLY"
        private const val KEY_IMAGE_CAPTURE_FILE = "KEY_IMAGE_CAPTURE_FILE"
    }
}
