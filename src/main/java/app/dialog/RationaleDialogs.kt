package app.dialog

import app.di13.ViewIds2
import app.progress.state.ProgressState
import app.text.TextWrapper
import progress2.ProgressViewAction
import progress2.ProgressViewData
import resources.AppStrings

/**
 * Dialogs that explain why a permission is needed after the system request was declined. The
 * primary action leads on (settings), the secondary one goes back.
 */
object RationaleDialogs {

    fun notificationRationale(): ProgressState =
        rationale(AppStrings.notificationPermissionTitle, AppStrings.notificationPermissionDescription)

    fun cameraRationale(): ProgressState =
        rationale(AppStrings.cameraPermissionTitle, AppStrings.cameraPermissionDescription)

    fun microphoneRationale(): ProgressState =
        rationale(AppStrings.microphonePermissionTitle, AppStrings.microphonePermissionDescription)

    /**
     * The notification rationale with the caller's message.
     */
    fun create(message: Int): ProgressState =
        rationale(AppStrings.notificationPermissionTitle, message)

    fun createNotificationRationale(resId: Int): ProgressState = create(resId)

    private fun rationale(title: Int, message: Int): ProgressState = ProgressState.Interaction(
        data = ProgressViewData(
            title = TextWrapper(title),
            message = TextWrapper(message),
            primaryAction = ProgressViewAction(title = TextWrapper(ViewIds2.notificationSettingsButton)),
            secondaryAction = ProgressViewAction(title = TextWrapper(ViewIds2.notificationBackButton)),
        ),
    )
}
