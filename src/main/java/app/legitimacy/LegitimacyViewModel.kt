/*
 * Drives a screen where the user enters a legitimation key, collects attachments from the camera
 * or file picker, and submits both. Attachments and the pending camera file live in the
 * SavedStateHandle, while one-off navigation, menu and dialog changes go out through separate
 * LiveData streams. A submit uploads the files on the IO dispatcher and sends the key with the
 * resulting remote URLs only if the upload succeeds. After a partial upload failure, the files
 * that did upload are kept, so the next submit uploads only the failed ones. A feature-toggle
 * stream, subscribed in init, decides whether the form is usable or replaced by a deactivated
 * dialog.
 */
package app.legitimacy

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.attachment.upload.UploadAttachmentsUseCase
import app.attachment3.AttachmentFactory
import app.binding.ItemClickListener
import app.content.StatusInfo
import app.core.result.Result as Result2
import app.coroutines.AppDispatchers
import app.country3.CountryCodeProvider
import app.extensions.withLatest as combineLatest
import app.file.ContentPathFileWriter
import app.filepicker.FilePickerListener
import app.legitimacy.AttachmentAction.OpenCamera
import app.legitimacy.AttachmentAction.OpenAppSettings
import app.legitimacy.AttachmentAction.Link
import app.legitimacy.AttachmentAction.MediaGallery
import app.legitimacy.AttachmentAction.OpenFilePicker
import app.legitimacy.AttachmentAction.OpenInstructions
import app.legitimacy.AttachmentAction.Close
import app.legitimacy.analytics.LegitimacyTrackingEvents
import app.legitimacy.res.LegitimacyStrings
import app.livedata.SingleLiveEvent
import logging.Logger
import app.progress.state.ProgressState
import app.progress.ui.ProgressDialogView
import app.push.NotificationChannelChecker
import app.savedstate2.savedStateDelegate
import app.text.TextWrapper
import app.throttle.ThrottledInvoker
import de.braletix.app.data.attachment.AttachmentFailure
import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.data.attachment.model.UploadedAttachment
import de.braletix.app.data.common.CallMode
import de.braletix.app.data.graphql.type.CountryCode
import de.braletix.app.style.ui.attachment.AttachmentPickerContainerView
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import di2.ItemService
import featuretoggle.FeatureToggle
import imagecapture.ImageCaptureListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import progress.ProgressButtonItemModel
import progress2.ProgressViewData
import progress.ViewItem
import ui.bottomsheet.menu.BottomSheetMenuItemModel
import ui.bottomsheet.menu.BottomSheetMenuListener
import ui.bottomsheet.menu.BottomSheetMenuState

class LegitimacyViewModel(
	private val attachmentHelper: AttachmentFactory,
	private val clickFilter: ThrottledInvoker,
	private val countryProvider: CountryCodeProvider,
	private val featureToggle: FeatureToggle,
	legitimationKey: String?,
	private val notificationChannelChecker: NotificationChannelChecker,
	savedState: SavedStateHandle,
	private val sendLegitimationKeyCustomer: ItemService,
	private val tracker: ScreenEventTracker,
	private val uploadAttachments: UploadAttachmentsUseCase,
	private val writeFile: ContentPathFileWriter
) : ViewModel(),
	ProgressButtonItemModel,
	AttachmentPickerContainerView.ClickListener,
	BottomSheetMenuListener,
	FilePickerListener,
	ImageCaptureListener,
	ItemClickListener<Attachment>,
	ProgressDialogView {
	/**
	 * Stored in the SavedStateHandle so the capture target still exists if the process is
	 * recreated while the camera is open.
	 */
	override var imageCaptureFile: Uri? by savedState.savedStateDelegate(KEY_IMAGE_CAPTURE_FILE)
	// Attachments whose upload failed last time; they are uploaded again on the next submit
	private var uploadFailedAttachments: List<Attachment>? = null
	override val stateLiveData = MutableLiveData<ProgressState>()
	private val legitimacyKeyResult = SingleLiveEvent<BottomSheetMenuState>()
	val legitimacyKeyEvents: LiveData<BottomSheetMenuState> = legitimacyKeyResult
	/**
	 * Exposes the same stream as legitimacyKeyEvents, so the bottom sheet menu observes what
	 * onAddClicked and onItemClicked emit.
	 */
	override val state: LiveData<out BottomSheetMenuState> get() = legitimacyKeyEvents
	private val featureToggleEvents = SingleLiveEvent<Unit>()
	val featureToggleState: LiveData<Unit> = featureToggleEvents
	val savedInput = MutableLiveData(legitimationKey)
	val maxAttachments = 50
	private val viewEvents = SingleLiveEvent<AttachmentAction>()
	val viewState: LiveData<AttachmentAction> = viewEvents
	/**
	 * A null key means a new legitimation; this also picks the screen event in trackScreenView.
	 */
	val isNewLegitimacy = legitimationKey == null
	val isExistingLegitimacy = !this.isNewLegitimacy
	/**
	 * Starts as a progress item until the feature toggle replaces it with an empty item or the
	 * deactivated dialog.
	 */
	private val dialogEvents = MutableLiveData<ViewItem>(ViewItem.ProgressItem())

	val dialogState: LiveData<ViewItem> = dialogEvents

	/**
	 * Backed by the SavedStateHandle under KEY_ATTACHMENTS, starting as an empty list.
	 */
	private val attachmentsInput = savedState.getLiveData(KEY_ATTACHMENTS, listOf<Attachment>())
	val attachments: LiveData<List<Attachment>> = attachmentsInput
	/**
	 * True only when the key is non-empty and at least one attachment exists; for example, key ""
	 * with 2 files gives false.
	 */
	val canSubmit = savedInput.combineLatest(
		attachmentsInput) { id, files -> id.isNullOrEmpty().not() && files.isNullOrEmpty().not() }

	// Attachments already uploaded by earlier, partly failed submits
	private val uploadedAttachments = ArrayList<UploadedAttachment>()

	init {
		subscribeLegitimationFeatureToggle()
	}

	private fun createDialogData(): TextWrapper {
		val text = when (countryProvider.getCountryCode()) {
			CountryCode.AT -> LegitimacyStrings.legitimacyTitleAustria
			else -> LegitimacyStrings.legitimacyTitleDefault
		}
		return TextWrapper(text)
	}

	private fun List<UploadedAttachment>.toRemoteFileUrls(): List<String> {
		return map { it.remoteFileUrl }
	}

	/**
	 * Emits on featureToggleEvents and closes the screen; every cancel path and the toggle
	 * stream's error path end here.
	 */
	private fun resetForm() {
		featureToggleEvents.value = Unit
		viewEvents.value = Close
	}

	private fun submit() {
		featureToggleEvents.value = Unit
		// Shows the loading dialog before the upload coroutine starts.
		dialogEvents.value = ProgressItemFactory.loadingItem()
		viewModelScope.launch {
			withContext(AppDispatchers.io()) {
				uploadAttachmentsAndSendLegitimation()
			}
				.onSuccess {
					// On success, the retry state is cleared so a later submit starts again from
					// the full attachment list.
					uploadedAttachments.clear()
					uploadFailedAttachments = null
					tracker.trackScreen(LegitimacyTrackingEvents.uploadSucceeded())
					dialogEvents.value = ProgressItemFactory.successItem(it, this@LegitimacyViewModel)
				}
				.onError { error ->
					Logger.appLogSink.error(error.toString())
					// Only an UploadFailed error keeps partial progress. For example, with 3 files
					// where 2 upload, the 2 results are kept and the 1 failed file becomes the
					// next upload list. Other errors leave the retry state as it was.
					if (error is AttachmentFailure.UploadFailed) {
						uploadedAttachments.addAll(error.successfulUploads)
						uploadFailedAttachments = error.failedUploads
					}

					tracker.trackScreen(LegitimacyTrackingEvents.uploadFailed())

					dialogEvents.value = ProgressItemFactory.errorItem(this@LegitimacyViewModel)
				}
		}
	}

	/**
	 * flowOn moves only the toggle stream to IO; onEach, which sets LiveData values, runs in
	 * viewModelScope's context. catch sits below onEach, so it also handles exceptions thrown
	 * there.
	 */
	private fun subscribeLegitimationFeatureToggle() {
		featureToggle.streamKeyCustomerLegitimationEnabled()
			.flowOn(AppDispatchers.io())
			.onEach { isEnabled ->
				when (isEnabled) {
					// Enabled shows an empty item, which takes the initial progress item off the
					// form.
					true -> dialogEvents.value = ViewItem.EmptyItem
					false -> {
						val item = ProgressItemFactory.legitimacyDeactivatedItem(createDialogData(), this)
						dialogEvents.value = item
					}
				}
			}
			.catch {
				Logger.appLogSink.error(it.toString())
				resetForm()
			}
			.launchIn(viewModelScope)
	}

	private suspend fun uploadAttachmentsAndSendLegitimation(): Result2<StatusInfo> {
		// A missing key is sent as an empty string.
		val userReference = savedInput.value ?: ""

		// Retries upload only the previously failed attachments. Without one, the current list is
		// used, or an empty list.
		val files = uploadFailedAttachments
			?: attachments.value
			?: listOf<Attachment>()
		val uploadResult = uploadAttachments.uploadAll(files)
		// The key is sent only if the upload succeeded. The URL list puts this round's uploads
		// before those kept from earlier failed submits.
		val legitimationResult = uploadResult.flatMap {
			sendLegitimationKeyCustomer.load(
				key = userReference,
				list = it.toRemoteFileUrls() +
					uploadedAttachments.toRemoteFileUrls()
			)
		}

		return legitimationResult
	}

	override fun showFilePickerPermissionDialog(dialogData: ProgressViewData) {
		stateLiveData.value = ProgressState.Interaction(dialogData)
	}

	override fun showImageCapturePermissionDialog(dialogData: ProgressViewData) {
		stateLiveData.value = ProgressState.Interaction(dialogData)
	}

	/**
	 * Dispatches on the button tag set by ProgressItemFactory. Tags not listed here do nothing.
	 */
	override fun onClick(button: ProgressView2ItemModel.Button) {
		clickFilter.invokeThrottled(function = {
			when (button.tag) {
				"PRIMARY_ERROR" -> submit()
				"SECONDARY_ERROR" -> resetForm()
				"PRIMARY_SUCCESS" -> {
					// After a success, the screen closes only if the default notification channel
					// is enabled. Otherwise a dialog about missing push notifications is shown.
					if (notificationChannelChecker.isChannelEnabled(CallMode.DEFAULT)) {
						resetForm()
					} else {
						dialogEvents.value = ProgressItemFactory.missingPushItem(this)
					}
				}
				"SECONDARY_SUCCESS" -> {
					// A secondary success button without a targetUrl does nothing.
					button.targetUrl?.let {
						viewEvents.value = Link(it)
					}
				}
				"MISSING_PUSH_PRIMARY" -> {
					viewEvents.value = OpenAppSettings
				}
				"MISSING_PUSH_SECONDARY" -> {
					resetForm()
				}
				"LEGITIMACY_DEACTIVATED_ERROR" -> {
					resetForm()
				}
			}
		})
	}

	fun closeDialog() {
		clickFilter.invokeThrottled { resetForm() }
	}

	fun clearSavedInput() {
		clickFilter.invokeThrottled {
			savedInput.value = ""
		}
	}

	override fun onClick(item: Attachment) {
		clickFilter.invokeThrottled(function = {
			attachmentHelper.findSelection(item, attachments)?.let {
				viewEvents.value = MediaGallery(it)
			}
		})
	}

	fun trackScreenView() {
		if (isNewLegitimacy) {
			tracker.trackScreen(LegitimacyTrackingEvents.newLegitimacyScreen())
		} else {
			tracker.trackScreen(LegitimacyTrackingEvents.existingLegitimacyScreen())
		}
	}

	/**
	 * Matches on the menu item's title text. The menu is hidden afterwards even if neither title
	 * matched.
	 */
	override fun onItemClicked(item: BottomSheetMenuItemModel) {
		clickFilter.invokeThrottled(function = {
			when (item.title) {
				LegitimacyStrings.backTitle -> viewEvents.value = OpenCamera
				LegitimacyStrings.openTitle -> viewEvents.value = OpenFilePicker
			}
			legitimacyKeyResult.value = BottomSheetMenuState.Hidden
		})
	}

	override fun onUrlClick(url: String) {
		clickFilter.invokeThrottled {
			viewEvents.value = Link(url)
		}
	}

	fun retryUpload() {
		clickFilter.invokeThrottled {
			tracker.trackEvent(LegitimacyTrackingEvents.retryUpload())
			submit()
		}
	}

	fun updateAttachments(attachments: List<Attachment>) {
		// Stores a copy of the list, so later changes to the caller's list are not seen here.
		attachmentsInput.value = attachments.toList()
	}

	override fun onImageCaptured(uri: Uri) {
		// Unlike most handlers, this is not wrapped in clickFilter, so every captured image is
		// added.
		attachmentHelper.addAttachment(attachmentsInput, uri)
	}

	/**
	 * Opens the attachment menu built by AttachmentMenuFactory through the bottom sheet state
	 * stream.
	 */
	override fun onAddClicked() {
		clickFilter.invokeThrottled {
			featureToggleEvents.value = Unit
			legitimacyKeyResult.value = BottomSheetMenuState.Show(AttachmentMenuFactory.menuItems())
		}
	}

	/**
	 * Writes the picked file on the IO dispatcher and then adds it to the attachment list.
	 */
	override fun onFilePicked(uri: Uri) {
		viewModelScope.launch {
			withContext(AppDispatchers.io()) {
				// The attachment is added only if the write succeeds. A failure is just logged,
				// and the list stays unchanged.
				writeFile(uri.toString())
			}
				.onSuccess { attachmentHelper.addAttachment(attachmentsInput, uri) }
				.onError { Logger.appLogSink.error(it.toString()) }
		}
	}

	/**
	 * A permission dialog interaction sends the user to the app settings and then hides the
	 * dialog.
	 */
	override fun onInteraction(interaction: ProgressState.Interaction) {
		clickFilter.invokeThrottled {
			viewEvents.value = OpenAppSettings
			stateLiveData.value = ProgressState.Hidden // Reset the state when the dialog was dismissed
		}
	}

	override fun onUrlInteraction(interaction: ProgressState.Interaction) {
		clickFilter.invokeThrottled {
			stateLiveData.value = ProgressState.Hidden // Reset the state when the dialog was dismissed
		}
	}

	fun openPrivacyPolicy() {
		clickFilter.invokeThrottled {
			viewEvents.value = OpenInstructions
		}
	}

	/**
	 * Keys into the SavedStateHandle for the capture file and the attachment list.
	 */
	companion object {
		private const val KEY_IMAGE_CAPTURE_FILE = "KEY_IMAGE_CAPTURE_FILE"
		private const val KEY_ATTACHMENTS = "KEY_ATTACHMENTS"
	}
}
