/*
 * Drives a permission consent screen by merging settings, the current user and two locally held
 * type selections into a list of permission items and a title. The screen closes itself once email
 * communication and the default notification channel are both on. onStart must run first, since it
 * starts the collecting job that feeds permissionsLive and titleResLive. Expand and check toggles
 * update selectedTypes and pendingTypes, which re-run the mapping. Clicks go through clickFilter,
 * and results reach the view as ViewEffect values, refresh events and ProgressState dialogs.
 */
package careplan.permission

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics5.ScreenEventTracker
import app.care.SetCarePermissionShownUseCase
import app.consent.FragmentConsentBinding
import app.coroutines.AppDispatchers
import app.dialog.RationaleDialogs
import app.extensions.mutateFlowList
import app.livedata.SingleLiveEvent
import logging.Logger
import app.mapping.PermissionMapper
import app.messages.ErrorMessages
import app.progress.state.ProgressState
import app.progress.ui.ProgressDialogView
import app.push.NotificationChannelChecker
import app.settings.SettingsFlowProvider
import app.throttle.ThrottledInvoker
import app.user.di.ObserveUserUseCase

import careplan.NavigatorWrapper

import de.braletix.app.data.common.CallMode
import de.braletix.app.domain.permission.PermissionCheckIntention
import de.braletix.app.domain.permission.UpdateEmailCommunicationWorker
import de.braletix.app.shared.permission.model.PermissionItemModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import work2.WorkScheduler

class CarePermissionViewModel constructor(
    private val clickFilter: ThrottledInvoker,
    private val mapPermissions: PermissionMapper,
    private val notificationChannelChecker: NotificationChannelChecker,
    private val setShowCarePermission: SetCarePermissionShownUseCase,
    private val streamSettings: SettingsFlowProvider,
    private val streamUser: ObserveUserUseCase,
    private val workScheduler: WorkScheduler,
    private val tracker: ScreenEventTracker
) : ViewModel(),PermissionItemModel.PermissionClickListener,
    ProgressDialogView,
    PermissionItemModel.ExpandClickListener {

    /**
     * Re-queried on every read rather than cached, so each rebuild and each Enable click sees the
     * channel's current state.
     */
    private val hasDefaultNotificationChannel: Boolean get() = notificationChannelChecker.isChannelEnabled(CallMode.DEFAULT)

    /**
     * Holds the single collecting job; setupPermissions cancels it before starting another, so
     * repeated onStart calls don't leave two pipelines writing the same LiveData.
     */
    private var setupJob: Job? = null

    private val effectChannel = SingleLiveEvent<ViewEffect>()
    private val effects: LiveData<ViewEffect> = effectChannel

    private val messageState = MutableLiveData<ProgressState>()
    private val titleResState = MutableLiveData<Int>(FragmentConsentBinding.titleDefault)
    private val titleRes: LiveData<Int> = titleResState

    private val permissionsState = MutableLiveData<List<PermissionItemModel>>(emptyList())
    private val permissions: LiveData<List<PermissionItemModel>> = permissionsState

    private val refreshChannel = SingleLiveEvent<Unit>()

    override val stateLiveData: MutableLiveData<ProgressState>
        get() = messageState

    val refreshEvents: LiveData<Unit>
        get() = refreshChannel

    val permissionsLive: LiveData<List<PermissionItemModel>>
        get() = permissions

    val titleResLive: LiveData<Int>
        get() = titleRes

    val effectsLive: LiveData<ViewEffect>
        get() = effects

    /**
     * Types whose details are expanded; passed to the mapper as selectedPermissionsForDetails.
     */
    private val selectedTypes = MutableStateFlow(emptyList<PermissionItemModel.PermissionType>())
    /**
     * Types the user has toggled; passed as selectedPermissions, so each toggle re-emits the
     * combined flow.
     */
    private val pendingTypes = MutableStateFlow(emptyList<PermissionItemModel.PermissionType>())

    private fun setupPermissions() {
        setupJob?.cancel()
        // Rebuild the permission list whenever settings, user or the expanded/checked selections change
        setupJob = combine(
            streamSettings.observe(),
            streamUser.observeUser(),
            selectedTypes,
            pendingTypes
        ) { settings, user, expandedTypes, newItems ->
            val showEmail = settings.legalContent.descriptions.emailCommunicationFoldout.fragments.htmlFoldout
            // A missing user counts as email enabled, so the opt-in title is not shown and, if the
            // notification channel is on, the screen finishes.
            val emailFlag = user?.isEmailCommunicationEnabled ?: true
            val permissions = mapPermissions.map(PermissionCheckIntention.DEFAULT, selectedPermissionsForDetails = expandedTypes, selectedPermissions = newItems, permissionConfig = showEmail, isEmailCommunicationEnabled = emailFlag, hasNotificationPermission = hasDefaultNotificationChannel, expandClickListener = this, permissionClickListener = this)
            emailFlag to permissions
        }
            .flowOn(AppDispatchers.io)
            .onEach { (emailFlag, permissions) ->
                applyPermissionState(emailFlag, permissions)
            }.catch { exception ->
                Logger.log(exception.toString())
            }.launchIn(viewModelScope)
    }

    private fun finish() {
        // Records the shown flag with false, then emits CloseEffect and a refresh event;
        // applyPermissionState, onUrlInteraction and onEnableClick all end here.
        setShowCarePermission.setCarePermissionShown(false)
        effectChannel.value = ViewEffect.CloseEffect
        refreshChannel.value = Unit
    }

    private fun applyPermissionState(emailFlag: Boolean, permissions: List<PermissionItemModel>) {
        // Email off shows the opt-in title; email on, or no user, keeps the default title.
        titleResState.value = if (!emailFlag) FragmentConsentBinding.titleEmailOptIn else FragmentConsentBinding.titleDefault
        permissionsState.value = permissions

        // With email on and the default channel enabled there is nothing left to grant, so the
        // screen closes itself, even on the first emission after onStart.
        if (emailFlag && hasDefaultNotificationChannel) {
            finish()
        }
    }

    /**
     * Must be called for the list to populate; each call tracks the screen again and restarts
     * collection.
     */
    fun onStart() {
        tracker.trackScreen(NavigatorWrapper.screenViewEvent())
        setupPermissions()
    }

    override fun showState(state: ProgressState) = super.showState(state)

    /**
     * Hides the dialog and dismisses without calling finish, so the shown flag is not written on
     * this path.
     */
    override fun onInteraction(interaction: ProgressState.Interaction) = clickFilter.invokeThrottled {
        messageState.value = ProgressState.Hidden
        effectChannel.value = ViewEffect.DismissEffect
    }

    /**
     * Unlike onInteraction, this path hides the dialog and then finishes the screen.
     */
    override fun onUrlInteraction(interaction: ProgressState.Interaction) = clickFilter.invokeThrottled {
        messageState.value = ProgressState.Hidden
        finish()
    }

    /**
     * Closes without calling finish, so neither the shown flag nor a refresh event is emitted.
     */
    fun onContinueClick() = clickFilter.invokeThrottled {
        effectChannel.value = ViewEffect.CloseEffect
    }

    fun onEnableClick() = clickFilter.invokeThrottled {
        tracker.trackEvent(NavigatorWrapper.enableClickEvent())

        // Reads the last published list; if none has arrived yet, the selection is empty and the
        // click simply finishes.
        val selection = permissions.value?.filter(PermissionItemModel::isChecked)?.map(PermissionItemModel::type)
            ?: emptyList()

        var isComplete = true

        // The email opt-in is enqueued as background work and does not hold back closing.
        if (selection.contains(PermissionItemModel.PermissionType.ITEM_PERMISSION_EWE)) {
            val worker = UpdateEmailCommunicationWorker.createInputData(isEnabled = true)
            workScheduler.enqueue(UpdateEmailCommunicationWorker::class, worker, null, true)
        }

        // Example: with both items checked and the default channel disabled, the email work is
        // enqueued, the notifications-disabled rationale is shown, and the screen stays open.
        if (selection.contains(PermissionItemModel.PermissionType.ITEM_PERMISSION_NOTIFICATION) && !hasDefaultNotificationChannel) {
            messageState.value = RationaleDialogs.create(message = ErrorMessages.notificationsDisabled)
            isComplete = false
        }

        if (isComplete) {
            finish()
        }
    }

    override fun onUrlClick(url: String) = clickFilter.invokeThrottled {
        effectChannel.value = ViewEffect.Link(url)
    }

    /**
     * Toggles expansion of the item's type; the changed flow re-runs the mapping.
     */
    override fun onExpand(item: PermissionItemModel) = selectedTypes.mutateFlowList {
        if (contains(item.type)) {
            remove(item.type)
        }else {
            add(item.type)
        }
    }

    override fun onPermissionClick(item: PermissionItemModel) {

        // Tracking fires only when an unchecked item is being checked; unchecking is not tracked.
        if (!item.isChecked){
            when (item.type) {
                PermissionItemModel.PermissionType.ITEM_PERMISSION_EWE -> tracker.trackEvent(NavigatorWrapper.emailPermissionEvent())
                PermissionItemModel.PermissionType.ITEM_PERMISSION_NOTIFICATION -> tracker.trackEvent(NavigatorWrapper.notificationPermissionEvent())
                else -> {}
            }
        }

        // Toggling pendingTypes re-emits the combine, so the mapper receives the updated
        // selection.
        pendingTypes.mutateFlowList {
            if (contains(item.type)) {
                remove(item.type)
            }else {
                add(item.type)
            }
        }
    }
}
