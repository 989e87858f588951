/*
 * Drives the awareness dialog shown over a screen, one dialog at a time. It keeps a list fed by
 * ObserveAwarenessDialogsUseCase and sorted by DialogPriorityComparator, and puts the factory's
 * Interaction for the list's head into stateLiveData. Dialogs handed in are passed to markSeen
 * rather than shown directly, so they appear only once the stream emits them. Taps arrive through
 * the ProgressDialogView callbacks and run inside clickFilter; they dismiss the current dialog and
 * then either re-render or emit a DialogAction. currentDialog marks what is on screen, and null
 * means nothing is.
 */
package app.awareness.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.awareness.AwarenessDialog
import app.awareness.AwarenessDialogWithValue
import app.awareness.tracking.AwarenessEvents
import app.awareness2.AwarenessDialogUseCase
import app.awareness2.DismissAwarenessDialogUseCase
import app.awareness2.ObserveAwarenessDialogsUseCase
import app.coroutines.AppDispatchers
import app.extensions.filterWithIterable
import logging.Logger
import app.progress.state.ProgressState
import app.progress.ui.ProgressDialogView
import app.livedata.SingleLiveEvent
import app.throttle.ThrottledInvoker
import de.braletix.app.awareness.AwarenessDialogInteractionTag
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AwarenessDialogsViewModel(
    dialogs: List<AwarenessDialog>,
    private val addAwarenessDialogs: AwarenessDialogUseCase,
    private val clickFilter: ThrottledInvoker,
    private val removeAwarenessDialog: DismissAwarenessDialogUseCase,
    private val streamAwarenessDialogs: ObserveAwarenessDialogsUseCase,
    private val tracker: ScreenEventTracker,
) : ViewModel(), ProgressDialogView {

    /**
     * One-shot commands for the host, such as Hide or PlayStore, exposed read-only through
     * getActions.
     */
    private val actionsLiveData = SingleLiveEvent<DialogAction>()

    override val stateLiveData: MutableLiveData<ProgressState> = MutableLiveData()

    /**
     * Replaced as a whole on each stream emission and sorted so that index 0 is the
     * highest-priority dialog. updateState shrinks it only to drop a StatusAlert that has no info.
     */
    private var dialogs: MutableList<AwarenessDialog> = mutableListOf()
    /**
     * Only updateState changes this, so reads after removeActualDialog still see the dialog just
     * dismissed. It is also passed to filterWithIterable in subscribeDialogs.
     */
    private val currentDialog = MutableStateFlow<AwarenessDialog?>(null)

    /**
     * Renders the head of the list. For example, with [SoftUpdate, Closed] it sets currentDialog
     * to SoftUpdate and posts the soft update dialog. An empty list instead clears currentDialog
     * and posts Hide.
     */
    private fun updateState() {
        if (dialogs.isEmpty()) {
            currentDialog.value = null
            actionsLiveData.value = DialogAction.Hide
            return
        }

        currentDialog.value = dialogs.getOrNull(0)

        when (currentDialog.value) {
            is AwarenessDialog.ForceUpdate -> {
                stateLiveData.value = AwarenessDialogFactory.forceUpdateDialog()
            }

            is AwarenessDialog.SoftUpdate -> {
                stateLiveData.value = AwarenessDialogFactory.softUpdateDialog()
            }

            AwarenessDialog.Closed, AwarenessDialog.Hidden -> {
                stateLiveData.value = AwarenessDialogFactory.enableNotificationsDialog()
            }

            AwarenessDialog.Empty -> {
                tracker.trackEvent(AwarenessEvents.emptyDialogs())
                stateLiveData.value = AwarenessDialogFactory.inquiryDisabledDialog()
            }

            AwarenessDialog.Dismissed -> {
                stateLiveData.value = AwarenessDialogFactory.claimIdNotUsableDialog()
            }

            AwarenessDialog.Pending -> {
                stateLiveData.value = AwarenessDialogFactory.deepLinkErrorDialog()
            }

            is AwarenessDialog.FeatureRequiresSoftUpdate -> {
                stateLiveData.value = AwarenessDialogFactory.featureRequiresSoftUpdateDialog()
            }

            is AwarenessDialog.StatusAlert -> {
                // A StatusAlert without info cannot be rendered, so it is removed locally, without
                // calling dismissDialog, and updateState recurses. Each step shortens the list, so
                // the recursion ends at a renderable dialog or at the empty case.
                val info = (currentDialog.value as AwarenessDialog.StatusAlert).info

                if (info != null) {
                    stateLiveData.value = AwarenessDialogFactory.statusAlertDialog(info)
                } else {
                    dialogs.removeAt(0)
                    updateState()
                }
            }

            null -> Unit
        }
    }

    /**
     * Runs after the properties above are initialized, because Kotlin runs initializers in
     * declaration order. Here dialogs is the constructor parameter, which shadows the property
     * inside init. The incoming list therefore goes to markSeen, while the property stays empty
     * until the stream emits.
     */
    init {
        addDialogs(dialogs)
        subscribeDialogs()
    }

    private fun sortDialogs() {
        if (dialogs.size > 1) {
            dialogs.sortWith(DialogPriorityComparator())
        }
    }

    private fun subscribeDialogs() {
        // flowOn moves only the upstream work to the default dispatcher. onEach runs in
        // viewModelScope's context, so the list and the LiveData are updated there.
        streamAwarenessDialogs.observeDialogs().filterWithIterable(currentDialog, DialogInequality)
            .flowOn(AppDispatchers.default())
            .onEach {
                dialogs = it.toMutableList()
                sortDialogs()
                // A new emission never replaces a dialog already on screen. It starts rendering
                // only when currentDialog is null, as at start or after Hide.
                if (currentDialog.value == null) updateState()
            }
            .catch { Logger.error(it.toString()) }
            .launchIn(viewModelScope)
    }

    private fun addDialogs(newDialogs: List<AwarenessDialog>) {
        viewModelScope.launch(AppDispatchers.default()) {
            // convert to a set to prevent adding same item twice
            addAwarenessDialogs.markSeen(newDialogs.toSet())
        }
    }

    private fun removeActualDialog() {
        // Dismissal runs in a coroutine and leaves both the local list and currentDialog
        // unchanged. The list changes only when the stream emits again.
        currentDialog.value?.let { dialog ->
            viewModelScope.launch(AppDispatchers.default()) {
                removeAwarenessDialog.dismissDialog(dialog)
            }
        }
    }

    /**
     * Passes 500L to clickFilter, where the tap handlers use its default, then dismisses the
     * current dialog and re-renders the head of the list.
     */
    override fun showState(state: ProgressState) {
        clickFilter(500L) {
            removeActualDialog()
            updateState()
        }
    }

    override fun onInteraction(interaction: ProgressState.Interaction) {
        clickFilter {
            removeActualDialog()

            // valueOf throws IllegalArgumentException for any name that is not an
            // AwarenessDialogInteractionTag constant, so tags must come from the factory's .name
            // values.
            when (AwarenessDialogInteractionTag.valueOf(interaction.interactionTag)) {
                AwarenessDialogInteractionTag.FORCE_UPDATE,
                AwarenessDialogInteractionTag.SOFT_UPDATE,
                AwarenessDialogInteractionTag.FEATURE_REQUIRES_SOFT_UPDATE -> {
                    // Resolves to null when the current dialog is not an AwarenessDialogWithValue;
                    // PlayStore accepts a null URL.
                    val targetUrl = (currentDialog.value as? AwarenessDialogWithValue)?.targetUrl
                    actionsLiveData.value = DialogAction.PlayStore(targetUrl)
                }

                AwarenessDialogInteractionTag.ENABLE_NOTIFICATIONS -> {
                    actionsLiveData.value = DialogAction.EnableNotifications
                }

                // These dialogs lead to no DialogAction, so a tap only re-renders from the current
                // list.
                AwarenessDialogInteractionTag.DEEP_LINK_ERROR,
                AwarenessDialogInteractionTag.CLAIM_ID_NOT_USABLE,
                AwarenessDialogInteractionTag.INQUIRY_DISABLED,
                AwarenessDialogInteractionTag.STATUS_ALERT -> updateState()

                else -> Unit
            }
        }
    }

    override fun onUrlInteraction(interaction: ProgressState.Interaction) {
        clickFilter(500L) {
            removeActualDialog()
            updateState()
        }
    }

    override fun onUrlClick(url: String) {
        clickFilter {
            actionsLiveData.value = DialogAction.Link(url)
        }
    }

    fun getActions(): LiveData<DialogAction> {
        return actionsLiveData
    }

    /**
     * Re-renders the current head through clickFilter without dismissing anything.
     */
    fun refreshStateDelayed() {
        clickFilter {
            updateState()
        }
    }

    /**
     * Renders nothing itself: the dialogs are marked seen and appear once the stream emits them.
     */
    fun showDialogs(dialogsToShow: List<AwarenessDialog>) {
        addDialogs(dialogsToShow)
    }

    /**
     * Passed with currentDialog to filterWithIterable; it compares with !=, so equality follows
     * the dialog types' equals.
     */
    private object DialogInequality : (AwarenessDialog, AwarenessDialog?) -> Boolean {
        override fun invoke(
            first: AwarenessDialog,
            second: AwarenessDialog?,
        ) = first != second
    }

    /**
     * Orders awareness dialogs by display priority, most important first:
     * - ForceUpdate.
     * - SoftUpdate.
     * - FeatureRequiresSoftUpdate.
     * - Pending.
     * - Dismissed.
     * - StatusAlert.
     * - Closed.
     * - Hidden.
     * - Empty.
     */
    private class DialogPriorityComparator : Comparator<AwarenessDialog> {
        /**
         * Maps each side to a rank and compares the ranks. For [Empty, ForceUpdate] the ranks are
         * 8 and 0, so ForceUpdate sorts first. sortWith is stable, so dialogs of equal rank keep
         * the stream's order.
         */
        override fun compare(
            first: AwarenessDialog,
            second: AwarenessDialog,
        ): Int {
            return compareValues(
                when (first) {
                    is AwarenessDialog.ForceUpdate -> 0
                    is AwarenessDialog.SoftUpdate -> 1
                    is AwarenessDialog.FeatureRequiresSoftUpdate -> 2
                    AwarenessDialog.Pending -> 3
                    AwarenessDialog.Dismissed -> 4
                    is AwarenessDialog.StatusAlert -> 5
                    AwarenessDialog.Closed -> 6
                    AwarenessDialog.Hidden -> 7
                    AwarenessDialog.Empty -> 8
                },
                when (second) {
                    is AwarenessDialog.ForceUpdate -> 0
                    is AwarenessDialog.SoftUpdate -> 1
                    is AwarenessDialog.FeatureRequiresSoftUpdate -> 2
                    AwarenessDialog.Pending -> 3
                    AwarenessDialog.Dismissed -> 4
                    is AwarenessDialog.StatusAlert -> 5
                    AwarenessDialog.Closed -> 6
                    AwarenessDialog.Hidden -> 7
                    AwarenessDialog.Empty -> 8
                },
            )
        }
    }
}
