/*
 * Exposes hint and tip state to callers by forwarding every property and call to the AppHintStore
 * it wraps, with no logic, caching or checks of its own. All state, flows and persistence live in
 * that store, so any controllers built over the same store see the same values. The three flows
 * are the store's state flows: a collector gets the current value first, then each change made
 * through close, addRatedIssue, updateState or clear.
 */
package app.data.experience

import app.claim.ClaimStatus as AnimatedState
import app.widget.WidgetId
import de.braletix.app.data.ux.model.CustomerCardBubbleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class AppHintController(private val local: AppHintStore) {
    val ratedIssueIds: Flow<Set<String>>
        get() = local.ratedIssueIds

    val closableIds: StateFlow<Set<String>>
        get() = local.closableIds

    val animatedStatesFlow: Flow<Map<WidgetId, AnimatedState>>
        get() = local.animatedStatesFlow

    fun close(id: String) = local.close(id)

    fun addRatedIssue(issueId: String) = local.addRatedIssue(issueId)

    fun clear() = local.clear()

    fun updateState(
        id: String,
        animatedTo: AnimatedState,
    ) = local.updateState(id, animatedTo)

    /**
     * Reads the same preference as shouldShowCarePermission, so both always agree.
     */
    fun isCarePermissionShown(): Boolean = local.isCarePermissionShown()

    fun shouldShowCarePermission(): Boolean = local.shouldShowCarePermission()

    fun hideCarePermission() = local.hideCarePermission()

    fun setCarePermissionShown(show: Boolean) = local.setCarePermissionShown(show)

    fun setCustomerCardBubbleState(state: CustomerCardBubbleState) = local.setCustomerCardBubbleState(state)

    fun isCustomerCardBubbleVisible(): Boolean = local.isCustomerCardBubbleVisible()

    fun isDefaultExpertsMenuShown() = local.isDefaultExpertsMenuShown()

    fun setDefaultExpertsMenuShown() = local.setDefaultExpertsMenuShown()

    fun isRenroNixShown(): Boolean = local.isRenroNixShown()

    /**
     * Marks what's new as seen; afterwards isRenroNixShown returns false.
     */
    fun renroNixShown() = local.markRenroNixSeen()

    fun showMemberInvitationPermissions() = local.showMemberInvitationPermissions()
}
