/*
 * Sends the currently selected inquiry and turns the result into screen state and navigation
 * events. On creation it reads the selected form data and sets the toolbar title. User input
 * arrives through onEvent, onSendClicked and deep links matched against fixed schemes. A send runs
 * launchSendInquiry, then sendNewInquiry, then uploadAttachmentsAndSendInquiry on a background
 * dispatcher, which uploads attachments, sends the inquiry and, if the push token is missing,
 * refreshes it and tries once more. The sending and sendCompleted flags and the two attachment
 * buffers carry over between calls, so a later attempt uploads only the files that failed before.
 */
package app.inquiry3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.attachment.upload.UploadAttachmentsUseCase
import app.content.WidgetStatusInfo
import app.coroutines.AppDispatchers
import app.coroutines.MutableStateHolder
import app.deeplink3.SchemeMatcher
import app.di13.ViewIds2
import app.extensions.onFailure
import app.inquiry.form.InquiryFormData
import app.inquiry.form.SendInquiryResult
import app.inquiry.summary.attachmentErrorEvent
import app.inquiry.summary.sendErrorEvent
import app.inquiry2.InquiryProgress
import app.inquiry6.ClearInquiryUseCase
import app.inquiry6.GetCurrentInquiryUseCase
import app.inquiry6.SendInquiryUseCase
import app.mapping2.InquiryTypeLabelMapper
import app.mapping2.StatusInfoMapper
import app.push.NotificationChannelChecker
import app.push.RefreshPushTokenUseCase
import app.text.TextWrapper
import app.throttle.ThrottledInvoker
import app.tracking2.AppUpdateListener
import app.core.result.Failure
import app.core.result.Result as Result2
import de.braletix.app.data.attachment.AttachmentFailure
import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.data.attachment.model.UploadedAttachment
import de.braletix.app.data.common.CallMode
import de.braletix.app.data.inquiry.InquiryFailure
import de.braletix.app.data.inquiry.model.InquiryChannel
import statusinfo.DefaultStatusIconMapper
import statusinfo.ErrorCodeMapping
import statusinfo.StatusInfoViewMapper
import app.info.ScreenState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import tracking.ConversionEvents

class InquirySendViewModel(
    private val clearInquiryData: ClearInquiryUseCase,
    private val clickFilter: ThrottledInvoker,
    private val conversionTracker: AppUpdateListener,
    getSelectedInquiryFormData: GetCurrentInquiryUseCase,
    private val initialWidth: Float,
    private val mapInquirySendWidget: StatusInfoMapper,
    private val mapStatusInfo: StatusInfoViewMapper,
    private val matchDeepLink: SchemeMatcher,
    private val notificationChannelChecker: NotificationChannelChecker,
    private val refreshPushToken: RefreshPushTokenUseCase,
    private val sendInquiry: SendInquiryUseCase,
    private val inquiryToolbarTitleMapper: InquiryTypeLabelMapper,
    private val tracker: ScreenEventTracker,
    private val uploadAttachments: UploadAttachmentsUseCase,
) : ViewModel() {

    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects is dropped
     * rather than kept.
     */
    private val navigationFlow = MutableSharedFlow<MapEvent>()
    val navigationEvents = navigationFlow.asSharedFlow()

    /**
     * Both progress values start at initialWidth; showSuccessAnimation later moves the second one
     * to 1f.
     */
    private val uiState = MutableStateHolder(
        InquirySendState(
            inquiryProgress = InquiryProgress(initialWidth, initialWidth)
        )
    )

    val uiStateFlow: StateFlow<InquirySendState> = uiState

    /**
     * Holds uploads that succeeded during an earlier failed attempt; sendInquiry appends them to
     * each new batch so they are not uploaded again.
     */
    private val uploadedAttachments = mutableListOf<UploadedAttachment>()
    /**
     * Stays null until an upload fails; after that it holds only the failed files, which the next
     * attempt uploads instead of the form's attachments.
     */
    private var attachments: List<Attachment>? = null

    /**
     * Set once any send result arrives; from then on onSendClicked does nothing and Dismiss closes
     * to the map.
     */
    private var sendCompleted: Boolean = false
    /**
     * Set inside the launched coroutine and cleared in both result branches; only onSendClicked
     * checks it.
     */
    private var sending: Boolean = false

    /**
     * Assigned only when the use case returns a current inquiry; if it returns null, the first
     * method that reads this field throws UninitializedPropertyAccessException.
     */
    private lateinit var inquiryFormData: InquiryFormData

    init {
        val selectedInquiryFormData = getSelectedInquiryFormData.currentInquiry
        if (selectedInquiryFormData != null) {
            inquiryFormData = selectedInquiryFormData
            uiState.update {
                val toolbarTitle = inquiryToolbarTitleMapper.getTypeLabel(inquiryFormData.inquiryType)
                copy(
                    toolbarTitle = toolbarTitle
                )
            }
        }
    }

    /**
     * True only for non-call inquiries whose default notification channel is enabled.
     */
    private fun needsNotificationChannel(): Boolean =
        inquiryFormData.inquiryType != InquiryChannel.CALL && notificationChannelChecker.isChannelEnabled(CallMode.DEFAULT)

    /**
     * Handles only the first attempt's failure. It reruns with isRetry true, and that path does
     * not attach this handler again, so at most one token refresh happens. Any other failure
     * passes through unchanged.
     */
    private suspend fun checkRefreshPushToken(
        failure: Failure,
    ): Result2<SendInquiryResult> =
        if (failure is InquiryFailure.NoPushToken) {
            refreshPushToken().flatMap {
                uploadAttachmentsAndSendInquiry(true)
            }
        } else {
            Result2.Error(failure)
        }

    private fun onCloseRequested() {
        navigate(MapEvent.ShowMap)
    }

    fun onEvent(event: InquiryAction) {
        // Each action runs inside the throttled invoker, so how quick repeats are handled depends
        // on ThrottledInvoker.
        clickFilter.invokeThrottled {
            when (event) {
                InquiryAction.Confirm -> onCloseRequested()
                InquiryAction.Back -> launchSendInquiry()
                InquiryAction.Dismiss -> {
                    // Before a send has completed, Dismiss only emits MapEvent.Dismiss.
                    if (sendCompleted) onCloseRequested() else navigate(MapEvent.Dismiss)
                }
                is InquiryAction.LinkClick -> handleDeeplink(event.url)
                is InquiryAction.InformationClick -> handleDeeplink(event.link.url)
            }
        }
    }

    fun onSendClicked() {
        // For a non-call inquiry whose default channel is disabled, the full-screen state is shown
        // instead of sending. Call inquiries always go straight to launchSendInquiry.
        if (!sendCompleted && !sending) {
            val requiresNotificationChannel = inquiryFormData.inquiryType != InquiryChannel.CALL
            if (requiresNotificationChannel && !needsNotificationChannel()) {
                uiState.update { copy(progressState = InquirySendScreenConfigs.buildFullScreen()) }
            } else {
                launchSendInquiry()
            }
        }
    }

    private fun handleDeeplink(
        url: String,
    ) {
        // The first matching scheme wins, and any URL that matches none is forwarded as
        // MapEvent.Link. Continue and retry both start a new send.
        when {
            matchDeepLink.matchesDeepLink(url, "obi-deeplink://internal/context/datepicker") -> navigate(MapEvent.Refresh)
            matchDeepLink.matchesDeepLink(url, "obi-deeplink://internal/context/close") -> onCloseRequested()
            matchDeepLink.matchesDeepLink(url, "obi-deeplink://internal/context/continue") -> launchSendInquiry()
            matchDeepLink.matchesDeepLink(url, "obi-deeplink://internal/context/retry") -> launchSendInquiry()
            else -> navigate(MapEvent.Link(url))
        }
    }

    /**
     * Checks neither sending nor sendCompleted, so sends started from onEvent or handleDeeplink
     * begin whatever the current state is.
     */
    private fun launchSendInquiry() {
        viewModelScope.launch {
            sending = true
            uiState.update {
                copy(
                    progressState = ScreenState.Progress(
                        progressText = TextWrapper(ViewIds2.sendingInquiryText)
                    )
                )
            }
            // Suspends until the upload and send finish, so the sending text stays until a result
            // or an error state replaces it.
            sendNewInquiry()
        }
    }

    /**
     * Used as the icon mapper when handleSendOutcome builds the inline error view.
     */
    private val mapInquirySuccessStatusIcon: ErrorCodeMapping = DefaultStatusIconMapper()

    /**
     * Each event gets its own coroutine, so callers never suspend on emit.
     */
    private fun navigate(event: MapEvent) = viewModelScope.launch { navigationFlow.emit(event) }

    private fun showUploadFailedState() {
        // Records the attachment error before switching to the simple screen.
        tracker.trackEvent(attachmentErrorEvent())
        uiState.update {
            copy(
                progressState = InquirySendScreenConfigs.buildSimpleScreen()
            )
        }
    }

    private fun showSendFailedState() {
        // Records the send error before switching to the alternate screen.
        tracker.trackEvent(sendErrorEvent())
        uiState.update {
            copy(
                progressState = InquirySendScreenConfigs.buildAltScreen()
            )
        }
    }

    private fun handleSendOutcome(outcome: SendInquiryResult) {
        when (outcome) {
            is SendInquiryResult.Success -> {
                // On success the animation is shown, the stored inquiry is cleared and the
                // conversion callback is set.
                showSuccessAnimation(widget = outcome.widget)
                clearInquiryData.clearInquiry()
                trackConversion()
            }
            is SendInquiryResult.Error -> {
                // Links inside the status info come back as InformationClick actions, and onEvent
                // routes them to handleDeeplink.
                val inlineStatusInfo = mapStatusInfo.buildViewModel(
                    statusInfo = outcome.statusInfo,
                    mapIcon = mapInquirySuccessStatusIcon,
                    clickEvent = { clickListener ->
                        InquiryAction.InformationClick(clickListener)
                    }
                )
                uiState.update {
                    copy(
                        progressState = inlineStatusInfo
                    )
                }
            }
        }
    }

    /**
     * For example, if an earlier attempt uploaded A but failed on B, uploadedAttachments holds A,
     * the next attempt uploads only B, and the send receives the list B then A.
     */
    private suspend fun sendInquiry(attachments: List<UploadedAttachment>) = sendInquiry.sendInquiry(inquiryFormData, attachments + uploadedAttachments)

    private suspend fun sendNewInquiry() {
        // Upload and send run on AppDispatchers.dispatcher. The result callbacks run after
        // withContext returns, back in the launching viewModelScope context.
        withContext(AppDispatchers.dispatcher) {
            uploadAttachmentsAndSendInquiry(false)
        }
            .onSuccess { outcome ->
                sending = false
                // Also set when the result is SendInquiryResult.Error, because any returned result
                // counts as a completed send.
                sendCompleted = true
                handleSendOutcome(outcome)
            }.alsoOnError { error ->
                sending = false
                Logger.log(error.toString())
                // On a partial upload failure, the successful uploads are kept and the failed ones
                // become the next attempt's input. All other errors show the send-failed screen.
                if (error is AttachmentFailure.UploadFailed) {
                    uploadedAttachments.addAll(error.successfulUploads)
                    attachments = error.failedUploads
                    showUploadFailedState()
                } else {
                    showSendFailedState()
                }
            }
    }

    private fun showSuccessAnimation(widget: WidgetStatusInfo?) {
        // widget may be null, in which case the animation content is set to null while the
        // progress still moves to 1f.
        viewModelScope.launch {
            uiState.update {
                copy(
                    inquiryProgress = InquiryProgress(initialWidth, 1f),
                    inquirySendAnimationContent = widget?.let { mapInquirySendWidget.toStatusItem(it) },
                    progressState = ScreenState.Idle
                )
            }
        }
    }

    private fun trackConversion() {
        // Call inquiries record the call conversion; every other channel records the form
        // conversion.
        val callback = if (inquiryFormData.inquiryType == InquiryChannel.CALL) {
            ConversionEvents.callConversion()
        } else {
            ConversionEvents.formConversion()
        }
        conversionTracker.setCallback(callback)
    }

    /**
     * Uploads all attachments and sends them with the inquiry data.
     * Then returns the sent inquiry outcome.
     *
     * If the first attempt fails because the push token is missing, the token is
     * refreshed and the upload and send are tried once more.
     */
    private suspend fun uploadAttachmentsAndSendInquiry(
        isRetry: Boolean
    ): Result2<SendInquiryResult> {
        // On the first attempt attachments is null, so the form's attachments are used, or an
        // empty list if there is no description input.
        val filesToUpload = attachments ?: inquiryFormData.descriptionInput?.attachments.orEmpty()
        // The retry branch has no onFailure, so its errors go straight back to
        // checkRefreshPushToken's caller.
        return if (isRetry) {
            uploadAttachments.uploadAll(filesToUpload)
                .flatMap(::sendInquiry)
        } else {
            uploadAttachments.uploadAll(filesToUpload)
                .flatMap { uploadedAttachments ->
                    sendInquiry(uploadedAttachments)
                }
                .onFailure(::checkRefreshPushToken)
        }
    }

}
