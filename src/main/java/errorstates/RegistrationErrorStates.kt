package errorstates

import app.text.TextWrapper
import de.braletix.app.R
import progress.ProgressButtonItemModel
import progress.ViewStateFactory

private const val PRIMARY = "button_tag_primary"
private const val SECONDARY = "button_tag_secondary"

/**
 * The registration's error states. The buttons carry the registration screen's tags: the primary
 * one retries (or corrects), the secondary one takes the way out that each failure offers.
 */
object RegistrationErrorStates {
    fun claimIdInvalid(listener: ProgressButtonItemModel) = state(
        listener,
        R.string.registration_error_claim_id_title,
        R.string.registration_error_claim_id_message,
        R.string.registration_error_claim_id_secondary
    )

    fun conflict(listener: ProgressButtonItemModel) = state(
        listener,
        R.string.registration_error_conflict_title,
        R.string.registration_error_conflict_message,
        R.string.registration_error_conflict_secondary
    )

    fun createAccount(listener: ProgressButtonItemModel) = state(
        listener,
        R.string.registration_error_create_account_title,
        R.string.registration_error_create_account_message,
        R.string.view_state_cancel
    )

    fun noAccessToken(listener: ProgressButtonItemModel) = state(
        listener,
        R.string.registration_error_no_access_token_title,
        R.string.registration_error_no_access_token_message,
        R.string.registration_error_no_access_token_secondary
    )

    private fun state(listener: ProgressButtonItemModel, title: Int, message: Int, secondary: Int) =
        ViewStateFactory.state(listener, TextWrapper(title), TextWrapper(message), PRIMARY, null, SECONDARY, secondary)
}

/** The error state of a failed settings load: retry only. */
object SettingsErrorStates {
    fun loadSettings(listener: ProgressButtonItemModel) =
        ViewStateFactory.genericState(listener, primaryTag = PRIMARY)
}
