/*
 * Keeps small UI-hint flags in SharedPreferences and mirrors the two id sets in state flows, so
 * observers update as soon as an id is added. Each id-set change is written to its flow first and
 * then persisted in the same call. Animation states and one bubble flag live only in memory and
 * are lost with the instance. Boolean flags are read straight from preferences on each call, and
 * their defaults decide the first-run answer. clear wipes most keys and resets every in-memory
 * value.
 */
package app.data.experience

import android.content.SharedPreferences
import androidx.core.content.edit
import app.claim.ClaimStatus as AnimatedState
import app.coroutines.MutableStateHolder
import app.extensions.mutateMap
import app.widget.WidgetId
import de.braletix.app.data.ux.model.CustomerCardBubbleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppHintStore(private val sharedPrefs: SharedPreferences) {
    /**
     * Seeded from preferences when the store is built, so ids closed in earlier runs reach the
     * first collector.
     */
    private val closableIdsFlow = MutableStateFlow(loadClosableIds())
    /**
     * Memory-only: nothing here writes these states to preferences.
     */
    private val animatedStates = MutableStateHolder<Map<WidgetId, AnimatedState>>(emptyMap())
    private val ratedIssueIdsFlow = MutableStateFlow(loadRatedIssueIds())
    /**
     * Session gate for the customer card bubble: true lets it show, and HIDE_SESSION sets it false
     * until clear runs or a new store is built.
     */
    private var bubbleHiddenInSession = true

    val ratedIssueIds: Flow<Set<String>>
        get() = ratedIssueIdsFlow.asStateFlow()

    val closableIds: StateFlow<Set<String>>
        get() = closableIdsFlow.asStateFlow()

    val animatedStatesFlow: Flow<Map<WidgetId, AnimatedState>>
        get() = animatedStates.asStateFlow()

    private fun loadClosableIds(): Set<String> =
        sharedPrefs.getStringSet(KEY_CLOSABLE_IDS, emptySet()) ?: emptySet()

    private fun loadRatedIssueIds(): Set<String> =
        sharedPrefs.getStringSet(KEY_ADVICE_RATED_ISSUE_IDS, emptySet()) ?: emptySet()

    fun close(id: String) {
        // Starts from the persisted set, not the flow value, and copies it because a set returned
        // by getStringSet must not be modified. Adding an id already present changes nothing.
        // Example: stored {a}, close("b") gives {a, b}.
        val updated = loadClosableIds().toMutableSet().apply { add(id) }
        closableIdsFlow.value = updated
        // The androidx edit extension applies by default, so the write to disk is asynchronous
        // while the flow already holds the new set.
        sharedPrefs.edit {
            putStringSet(KEY_CLOSABLE_IDS, closableIdsFlow.value)
        }
    }

    fun addRatedIssue(issueId: String) {
        val updated = loadRatedIssueIds().toMutableSet().apply { add(issueId) }
        ratedIssueIdsFlow.value = updated
        sharedPrefs.edit {
            putStringSet(KEY_ADVICE_RATED_ISSUE_IDS, ratedIssueIdsFlow.value)
        }
    }

    /**
     * Stores animatedTo under WidgetId(id), replacing any earlier state for that id, and publishes
     * the resulting map.
     */
    fun updateState(id: String, animatedTo: AnimatedState) =
        animatedStates.update { current ->
            current.mutateMap { it[WidgetId(id)] = animatedTo }
        }

    /**
     * Defaults to true, so a fresh install answers true; it turns false after hideCarePermission
     * or setCarePermissionShown(false).
     */
    fun isCarePermissionShown() = sharedPrefs.getBoolean(KEY_SHOW_CARE_PERMISSION, true)

    fun shouldShowCarePermission() = sharedPrefs.getBoolean(KEY_SHOW_CARE_PERMISSION, true)

    fun hideCarePermission() = sharedPrefs.edit { putBoolean(KEY_SHOW_CARE_PERMISSION, false) }

    fun setCarePermissionShown(show: Boolean) = sharedPrefs.edit { putBoolean(KEY_SHOW_CARE_PERMISSION, show) }

    fun setCustomerCardBubbleState(state: CustomerCardBubbleState) {
        // HIDE_SESSION only clears the in-memory flag, while HIDE_ALWAYS and SHOW persist. SHOW
        // does not undo a session hide.
        when (state) {
            CustomerCardBubbleState.HIDE_SESSION -> bubbleHiddenInSession = false
            CustomerCardBubbleState.HIDE_ALWAYS -> {
                sharedPrefs.edit {
                    putBoolean(KEY_CUSTOMER_CARD_BUBBLE, false)
                }
            }
            CustomerCardBubbleState.SHOW -> {
                sharedPrefs.edit {
                    putBoolean(KEY_CUSTOMER_CARD_BUBBLE, true)
                }
            }
        }
    }

    /**
     * True only when both the persisted flag (default true) and the session flag allow it.
     * Example: SHOW then HIDE_SESSION gives true && false = false.
     */
    fun isCustomerCardBubbleVisible(): Boolean =
        sharedPrefs.getBoolean(KEY_CUSTOMER_CARD_BUBBLE, true) && bubbleHiddenInSession

    /**
     * False until setDefaultExpertsMenuShown runs, and false again after clear.
     */
    fun isDefaultExpertsMenuShown() = sharedPrefs.getBoolean(KEY_SHOW_DEFAULT_EXPERTS_MENU, false)

    fun setDefaultExpertsMenuShown() {
        sharedPrefs.edit { putBoolean(KEY_SHOW_DEFAULT_EXPERTS_MENU, true) }
    }

    /**
     * True until markRenroNixSeen; changing the key string shows it again on every install.
     */
    fun isRenroNixShown(): Boolean = sharedPrefs.getBoolean(KEY_SHOW_WHAT_IS_NEW, true)

    fun markRenroNixSeen() {
        sharedPrefs.edit { putBoolean(KEY_SHOW_WHAT_IS_NEW, false) }
    }

    /**
     * Sets the persisted flag to true; clear removes it again.
     */
    fun showMemberInvitationPermissions() {
        sharedPrefs.edit {
            putBoolean(KEY_MEMBER_INVITATION_PERMISSION_SHOWN, true)
        }
    }

    /**
     * Removed keys fall back to their read defaults. KEY_SHOW_WHAT_IS_NEW is not in this list, so
     * the what's-new answer survives clear. The flows are set to empty directly, and this agrees
     * with the next close or addRatedIssue, which rereads the now-empty preferences.
     */
    fun clear() {
        sharedPrefs.edit {
            remove(KEY_ADVICE_RATED_ISSUE_IDS)
            remove(KEY_CLOSABLE_IDS)
            remove(KEY_CONTENT_VIEWED_COUNT)
            remove(KEY_CUSTOMER_CARD_BUBBLE)
            remove(KEY_MEMBER_INVITATION_PERMISSION_SHOWN)
            remove(KEY_PLAY_STORE_RATING_DIALOG_SHOWN)
            remove(KEY_SHOW_CARE_PERMISSION)
            remove(KEY_SHOW_DEFAULT_EXPERTS_MENU)
        }
        bubbleHiddenInSession = true
        closableIdsFlow.value = emptySet()
        ratedIssueIdsFlow.value = emptySet()
        animatedStates.update { emptyMap() }
    }

    companion object {
        private const val KEY_SHOW_CARE_PERMISSION = "key_show_care_permission"
        private const val KEY_CUSTOMER_CARD_BUBBLE = "key_customer_card_bubble"
        private const val KEY_CONTENT_VIEWED_COUNT = "key_content_viewed_count"
        private const val KEY_PLAY_STORE_RATING_DIALOG_SHOWN = "key_play_store_rating_shown"
        private const val KEY_SHOW_DEFAULT_EXPERTS_MENU = "key_show_default_experts_menu"
        private const val KEY_SHOW_WHAT_IS_NEW = "key_show_what_is_new_v_1.30"
        private const val KEY_MEMBER_INVITATION_PERMISSION_SHOWN = "key_member_invitation_permission_shown"
        private const val KEY_ADVICE_RATED_ISSUE_IDS = "key_advice_widget_rated_issue_ids"
        private const val KEY_CLOSABLE_IDS = "key_closable_ids"
    }
}
