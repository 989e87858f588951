/*
 * Drives the permission check screen. onScreenShown combines settings, the user and two local
 * toggle lists into mapped permission items. It publishes those items to permissionItemList, or
 * leaves through the referrer when the mapping is empty. Item taps toggle permissionSelection and
 * expand taps toggle selectedPermissions, so each toggle feeds the combined flow again.
 * onContinueClick schedules the email-communication worker when that item is checked. It then
 * shows a notification rationale if the OS channel is off, or marks the screen shown and leaves.
 * Back, continue and dialog handlers run through clickFilter; item and expand taps do not.
 */
package app.permission3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.call.repository.CallRepositoryRefresher
import app.coroutines.AppDispatchers
import app.dialog.RationaleDialogs
import app.encoding.UriCodec
import app.extensions.mutateFlowList
import app.injection3.PermissionCheckTexts
import app.livedata.SingleLiveEvent
import logging.Logger
import app.mapping.PermissionMapper
import app.progress.state.ProgressState
import app.progress.ui.ProgressDialogView
import app.push.NotificationChannelChecker
import app.settings.SettingsFlowProvider
import app.settings.di.SetOfferPermissionShownUseCase
import app.text.TextWrapper
import app.throttle.ThrottledInvoker
import consent3.ConsentEventFactory
import app.user.di.ObserveUserUseCase
import de.braletix.app.data.common.CallMode
import de.braletix.app.domain.permission.PermissionCheckIntention
import de.braletix.app.domain.permission.PermissionCheckIntention.MEMBER_INVITATION
import de.braletix.app.domain.permission.UpdateEmailCommunicationWorker
import de.braletix.app.shared.permission.model.PermissionItemModel
import de.braletix.app.shared.permission.model.PermissionItemModel.PermissionType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import work2.WorkScheduler

class PermissionCheckViewModel(
    private val clickFilter: ThrottledInvoker,
    private val referrerUrl: String?,
    private val intention: PermissionCheckIntention,
    private val mapPermissions: PermissionMapper,
    private val notificationChannelChecker: NotificationChannelChecker,
    private val setMemberInvitationPermissionShown: CallRepositoryRefresher,
    private val setOfferPermissionShown: SetOfferPermissionShownUseCase,
    private val streamSettings: SettingsFlowProvider,
    private val streamUser: ObserveUserUseCase,
    private val tracker: ScreenEventTracker,
    private val trackingPrefix: String?,
    private val urlEncoding: UriCodec,
    private val workScheduler: WorkScheduler
) : ViewModel(), PermissionItemModel.ExpandClickListener, PermissionItemModel.PermissionClickListener, ProgressDialogView {

    /**
     * Holds the running combine collector so that a repeated onScreenShown can cancel it instead
     * of stacking a second one.
     */
    private var setupJob: Job? = null

    private val _navigation = SingleLiveEvent<PermissionCheckNavigation>()
    val navigation: LiveData<PermissionCheckNavigation> = _navigation

    override val stateLiveData = MutableLiveData<ProgressState>()

    private val _permissionItemList = MutableLiveData<List<PermissionItemModel>>(emptyList())
    val permissionItemList: LiveData<List<PermissionItemModel>> = _permissionItemList

    /**
     * The text is chosen once, from the intention at construction.
     */
    private val _selectionState = MutableLiveData(
        TextWrapper(
            when (intention) {
                MEMBER_INVITATION -> PermissionCheckTexts.memberInvitationSelectionText
                else -> PermissionCheckTexts.defaultSelectionText
            }
        )
    )
    val selectionState: LiveData<TextWrapper> = _selectionState

    /**
     * Types of expanded items; this is passed to the mapper as selectedPermissionsForDetails.
     */
    private val selectedPermissions = MutableStateFlow<List<PermissionType>>(emptyList())
    /**
     * Types the user toggled; this is passed to the mapper as selectedPermissions.
     */
    private val permissionSelection = MutableStateFlow<List<PermissionType>>(emptyList())

    fun onBackPressed() {
        // clickFilter wraps each button and dialog handler.
        clickFilter {
            _navigation.setValue(PermissionCheckNavigation.Idle)
        }
    }

    private fun isNotificationEnabled(): Boolean {
        // Reads the channel state for CallMode.DEFAULT only, at the moment of the call, so it is
        // not observed.
        return notificationChannelChecker.isChannelEnabled(CallMode.DEFAULT)
    }

    fun onScreenShown() {
        tracker.trackScreen(ConsentEventFactory.createConsentsScreen(trackingPrefix))
        setupPermissions()
    }

    private fun setupPermissions() {
        setupJob?.cancel()
        // combine waits for all four flows. The two local StateFlows start with empty lists and
        // emit at once, so the first mapping runs once settings and the user arrive. Each later
        // emission reruns the whole mapping, and the notification state is re-read each time.
        setupJob = combine(
            streamSettings.observe(),
            streamUser.observeUser(),
            selectedPermissions,
            permissionSelection
        ) { settings, user, selection, permissions ->
            mapPermissions.map(
                intention = intention,
                selectedPermissionsForDetails = selection,
                selectedPermissions = permissions,
                permissionConfig = settings.legalContent.descriptions.emailCommunicationFoldout.fragments.htmlFoldout,
                isEmailCommunicationEnabled = user?.isEmailCommunicationEnabled ?: true,
                hasNotificationPermission = isNotificationEnabled(),
                permissionClickListener = this@PermissionCheckViewModel,
                expandClickListener = this@PermissionCheckViewModel
            )
        }
            .flowOn(AppDispatchers.background())
            .onEach { permissionDetailsList ->
                if (permissionDetailsList.isEmpty()) finishWithReferrer()
                else _permissionItemList.setValue(permissionDetailsList)
            }
            .catch {
                // The error is logged and the flow completes, so the list stops updating until
                // setupPermissions runs again.
                Logger.log(it.toString())
            }
            .launchIn(viewModelScope)
    }

    fun onContinueClick() {
        clickFilter {
            tracker.trackEvent(ConsentEventFactory.createSubmitEvent(trackingPrefix))

            // Stays true unless the notification branch below needs the OS setting. Only when it
            // is true does the screen leave here.
            var hasOSPermission = true
            // Reads the checked types from the last published list. A null value gives an empty
            // list, so nothing is scheduled and the screen leaves.
            val permissionList = _permissionItemList.value?.filter { it.isChecked }?.map { it.type }
                ?: emptyList()

            if (PermissionType.ITEM_PERMISSION_EWE in permissionList) {
                // Passes true as the worker's input whenever the email item is checked; an
                // unchecked item schedules nothing.
                val request = UpdateEmailCommunicationWorker.createInputData(true)
                workScheduler.enqueue(UpdateEmailCommunicationWorker::class, request, null, true)
            }

            // If the notification item is checked but the channel is off, a rationale dialog is
            // shown and no navigation happens here. Leaving then depends on the dialog callbacks
            // below.
            if (PermissionType.ITEM_PERMISSION_NOTIFICATION in permissionList && !isNotificationEnabled()) {
                hasOSPermission = false
                stateLiveData.setValue(
                    RationaleDialogs.createNotificationRationale(
                        resId = when (intention) {
                            MEMBER_INVITATION -> PermissionCheckTexts.memberInvitationNotificationRationaleText
                            else -> PermissionCheckTexts.notificationRationaleText
                        }
                    )
                )
            }

            if (hasOSPermission) {
                // Only the first matching branch runs. For example, MEMBER_INVITATION with the
                // "offer_shopping" prefix calls refresh only, and any other prefix marks nothing.
                when {
                    intention == MEMBER_INVITATION -> setMemberInvitationPermissionShown.refresh()
                    trackingPrefix == "offer_shopping" -> setOfferPermissionShown.markShown()
                }

                finishWithReferrer()
            }
        }
    }

    /**
     * Hides the dialog, then leaves through the referrer just as a normal continue would.
     */
    override fun onUrlInteraction(interaction: ProgressState.Interaction) {
        clickFilter {
            stateLiveData.setValue(ProgressState.Hidden)
            finishWithReferrer()
        }
    }

    override fun onUrlClick(url: String) {
        clickFilter {
            _navigation.setValue(PermissionCheckNavigation.Link(url))
        }
    }

    /**
     * Hides the dialog and emits Finish whether or not a referrer exists.
     */
    override fun onInteraction(interaction: ProgressState.Interaction) {
        clickFilter {
            stateLiveData.setValue(ProgressState.Hidden)
            _navigation.setValue(PermissionCheckNavigation.Finish)
        }
    }

    override fun onPermissionClick(item: PermissionItemModel) {
        // Tracking fires only for taps on an unchecked item, and it is checked before the toggle
        // below.
        if (!item.isChecked) {
            when (item.type) {
                PermissionType.ITEM_PERMISSION_NOTIFICATION -> {
                    tracker.trackEvent(ConsentEventFactory.createPushClickedEvent(trackingPrefix))
                }
                PermissionType.ITEM_PERMISSION_EWE -> {
                    tracker.trackEvent(ConsentEventFactory.createEmailClickedEvent(trackingPrefix))
                }
                else -> {
                }
            }
        }
        // Toggles the type in the flow combined in setupPermissions: it is removed if present and
        // added if absent.
        permissionSelection.mutateFlowList {
            if (contains(item.type)) {
                remove(item.type)
            } else {
                add(item.type)
            }
        }
    }

    override fun onExpand(item: PermissionItemModel) {
        // The same toggle, applied to the expanded set that is passed to the mapper as
        // selectedPermissionsForDetails.
        selectedPermissions.mutateFlowList {
            if (contains(item.type)) {
                remove(item.type)
            } else {
                add(item.type)
            }
        }
    }

    private fun finishWithReferrer() {
        // Decodes the stored referrer and emits it as Referrer. With no referrer, the same Idle
        // that onBackPressed sends is emitted instead.
        val referrer = referrerUrl?.let { PermissionCheckNavigation.Referrer(urlEncoding.decode(it)) } ?: PermissionCheckNavigation.Idle
        _navigation.setValue(referrer)
    }
}
