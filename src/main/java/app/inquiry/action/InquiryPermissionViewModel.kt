/*
 * Runs the permission step of an inquiry flow. It builds the permission list from the current
 * inquiry and turns clicks on unchecked items into one-shot camera or microphone requests, or into
 * a notification rationale dialog. It marks items checked when the screen reports results back.
 * Navigation leaves through a shared flow emitted in viewModelScope, dialogs through
 * stateLiveData, and list and button state through uiState. Clicks and dialog callbacks pass
 * through clickFilter, while the toggle and rationale methods act directly.
 */
package app.inquiry.action

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.MutableStateHolder
import app.dialog.RationaleDialogs
import app.livedata.SingleLiveEvent
import app.extensions.mutateList
import app.extensions.replaceFirstWhere
import app.inquiry2.InquiryProgress
import app.inquiry6.GetCurrentInquiryUseCase
import app.inquiry6.PermissionItemFactory
import app.progress.state.ProgressState
import app.progress.ui.ProgressDialogView
import app.push.NotificationChannelChecker
import app.throttle.ThrottledInvoker
import de.braletix.app.inquiry.ui.permission.InquiryPermissionState
import de.braletix.app.inquiry.ui.permission.InquiryPermissionState.PermissionItemModel.PermissionType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class InquiryPermissionViewModel(
    private val clickFilter: ThrottledInvoker,
    private val size: Float,
    private val getInquiryFormData: GetCurrentInquiryUseCase,
    private val notificationChannelChecker: NotificationChannelChecker,
) : ViewModel(), ProgressDialogView {

    private val navigationEvents = MutableSharedFlow<InquiryNavigationEvent>()
    val navigationFlow = navigationEvents.asSharedFlow()

    /**
     * Both InquiryProgress arguments are size. The permission list keeps its default until
     * loadPermissionStatus fills it, and keeps it if no inquiry is current.
     */
    private val mutableState = MutableStateHolder(
        InquiryPermissionState(
            InquiryProgress(size, size)
        )
    )
    val uiState: StateFlow<InquiryPermissionState> = mutableState

    override val stateLiveData = MutableLiveData<ProgressState>()

    /**
     * Each request is a bare Unit signal, and the observer decides how to ask for the permission.
     */
    private val mutableCameraRequests = SingleLiveEvent<Unit>()
    val cameraRequests: LiveData<Unit> = mutableCameraRequests

    private val mutableMicrophoneRequests = SingleLiveEvent<Unit>()
    val microphoneRequests: LiveData<Unit> = mutableMicrophoneRequests

    private val mutableNotificationRequests = SingleLiveEvent<Unit>()
    val notificationRequests: LiveData<Unit> = mutableNotificationRequests

    fun onEvent(event: InquiryPermissionAction) {
        when (event) {
            is InquiryPermissionAction.PermissionNavigation -> handleActionEvent(event)
            is InquiryPermissionAction.PermissionChange -> handlePermissionClick(event)
        }
    }

    fun onBackPressed() = clickFilter.invokeThrottled {
        launchNavigation(InquiryNavigationEvent.Close)
    }

    /**
     * This block runs after the property initializers above it because Kotlin runs initializers in
     * declaration order. Moving it above mutableState would make loadPermissionStatus touch an
     * uninitialized holder.
     */
    init {
        loadPermissionStatus()
    }

    private fun handleActionEvent(action: InquiryPermissionAction.PermissionNavigation) =
        clickFilter.invokeThrottled {
            when (action) {
                InquiryPermissionAction.PermissionNavigation.Dismiss ->
                    launchNavigation(InquiryNavigationEvent.Close)
                is InquiryPermissionAction.PermissionNavigation.LinkClick ->
                    launchNavigation(InquiryNavigationEvent.Link(action.url))
                // The same size that seeds the progress is handed to the next step.
                InquiryPermissionAction.PermissionNavigation.Continue ->
                    launchNavigation(InquiryNavigationEvent.Next(size))
            }
        }

    private fun handlePermissionClick(change: InquiryPermissionAction.PermissionChange) =
        clickFilter.invokeThrottled(DELAY_BEFORE_REQUEST_PERMISSION_MS) {
            // A checked item is ignored, so tapping a granted permission sends no second request.
            if (change.item.isChecked) return@invokeThrottled

            when (change.item.type) {
                InquiryPermissionState.PermissionItemModel.PermissionType.ITEM_PERMISSION_CAMERA -> {
                    mutableCameraRequests.value = Unit
                }
                InquiryPermissionState.PermissionItemModel.PermissionType.ITEM_PERMISSION_MICROPHONE -> {
                    mutableMicrophoneRequests.value = Unit
                }
                InquiryPermissionState.PermissionItemModel.PermissionType.ITEM_PERMISSION_NOTIFICATION -> {
                    // Notification clicks show a rationale dialog first; the notification request
                    // signal is sent later, from refreshNotificationPermission.
                    stateLiveData.value = RationaleDialogs.notificationRationale()
                }
                // The inquiry's permission list holds no e-mail item.
                InquiryPermissionState.PermissionItemModel.PermissionType.ITEM_PERMISSION_EWE -> Unit
            }
        }

    /**
     * MutableSharedFlow() has no replay or buffer, so an event emitted while nobody collects
     * navigationFlow is lost. With collectors, emit suspends until each one takes it.
     */
    private fun launchNavigation(event: InquiryNavigationEvent) =
        viewModelScope.launch { navigationEvents.emit(event) }

    private fun loadPermissionStatus() {
        // If no inquiry is current, the state is left unchanged.
        val inquiryFormData = getInquiryFormData.currentInquiry ?: return
        mutableState.update {
            it.copy(
                permissions = PermissionItemFactory.buildPermissionItems(
                    notificationChannelChecker.isEnabledFor(inquiryFormData)
                )
            )
        }
    }

    fun showCameraRationale() {
        stateLiveData.value = RationaleDialogs.cameraRationale()
    }

    fun onCameraToggled() {
        setPermissionState(InquiryPermissionState.PermissionItemModel.PermissionType.ITEM_PERMISSION_CAMERA)
        // The sync runs after the update, so the button is recomputed from the notification item
        // in the fresh list.
        syncNotificationToggle()
    }

    fun showMicrophoneRationale() {
        stateLiveData.value = RationaleDialogs.microphoneRationale()
    }

    fun onMicrophoneToggled() {
        setPermissionState(InquiryPermissionState.PermissionItemModel.PermissionType.ITEM_PERMISSION_MICROPHONE)
        syncNotificationToggle()
    }

    fun onNotificationToggled() = refreshNotificationPermission()

    /**
     * The default true only ever checks an item. Only refreshNotificationPermission passes a
     * computed value, which can uncheck the notification item.
     */
    private fun setPermissionState(
        type: InquiryPermissionState.PermissionItemModel.PermissionType,
        enabled: Boolean = true,
    ) {
        mutableState.update { state ->
            state.copy(
                permissions = state.permissions.mutateList {
                    // Only the first item of the matching type is edited, and other items keep
                    // their checked state.
                    it.replaceFirstWhere(
                        predicate = { item -> item.type == type },
                        edit = { item -> item.copy(isChecked = enabled) }
                    )
                }
            )
        }
    }

    // The button follows the checked state of the notification permission item.
    private fun syncNotificationToggle() = mutableState.update { state ->
        state.copy(
            isButtonEnabled = mutableState.value.permissions
                .firstOrNull { it.type == PermissionType.ITEM_PERMISSION_NOTIFICATION }
                ?.isChecked ?: false,
        )
    }

    /**
     * The dialog is hidden before the Back event is launched, so a closed dialog is not left
     * showing behind the navigation.
     */
    override fun onInteraction(interaction: ProgressState.Interaction) {
        clickFilter.invokeThrottled {
            stateLiveData.value = ProgressState.Hidden
            launchNavigation(InquiryNavigationEvent.Back)
        }
    }

    /**
     * Only the dialog is hidden here, and no navigation follows.
     */
    override fun onUrlInteraction(interaction: ProgressState.Interaction) {
        clickFilter.invokeThrottled {
            stateLiveData.value = ProgressState.Hidden
        }
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            launchNavigation(InquiryNavigationEvent.Link(url))
        }
    }

    /**
     * Example: if isEnabledFor returns false, the notification item becomes unchecked, the request
     * signal still fires, and the sync then turns isButtonEnabled to false.
     */
    private fun refreshNotificationPermission() {
        val inquiryFormData = getInquiryFormData.currentInquiry ?: return
        // The item takes the result of the channel check, so this call can uncheck it as well as
        // check it.
        setPermissionState(PermissionType.ITEM_PERMISSION_NOTIFICATION, notificationChannelChecker.isEnabledFor(inquiryFormData))
        mutableNotificationRequests.value = Unit
        // This runs after setPermissionState, so the button reads the notification value just
        // written.
        syncNotificationToggle()
    }

    private companion object {
        /**
         * The longer delay applies to permission clicks only.
         */
        private const val DELAY_BEFORE_REQUEST_PERMISSION_MS = 500L
    }
}
