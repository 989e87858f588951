package consenterrors

import errorstates.RegistrationErrorStates
import progress.ProgressButtonItemModel
import progress.ViewStateFactory

/**
 * The consent screen's error states. The primary button retries; the secondary one drops the
 * claim id (invalid claim id) or logs out (any other failure).
 */
object ConsentErrorStates {
    fun claimIdInvalid(listener: ProgressButtonItemModel) = RegistrationErrorStates.claimIdInvalid(listener)

    fun noAccessToken(listener: ProgressButtonItemModel) = RegistrationErrorStates.noAccessToken(listener)

    fun updateFailed(listener: ProgressButtonItemModel) = ViewStateFactory.genericState(
        listener,
        primaryTag = "button_tag_primary",
        secondaryTag = "button_tag_secondary"
    )
}
