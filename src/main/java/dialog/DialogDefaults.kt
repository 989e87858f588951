/*
 * Builds the default DialogContent values for the call dialogs: camera access, microphone access,
 * microphone access denied, and call ended. Each function builds a new instance on every call.
 * Every text is given as a CallSdkText.Resource wrapping a string id rather than as a resolved
 * string.
 */
package dialog

import de.braletix.app.R
import dialog.DialogHolder.DialogContent
import text.CallSdkText

/**
 * Default contents of the call dialogs in [DialogHolder]: camera and microphone access, and the
 * call end.
 */
object DialogDefaults {
    fun defaultPrimary() = DialogContent(
        title = CallSdkText.Resource(R.string.call_sdk_dialog_camera_title),
        message = CallSdkText.Resource(R.string.call_sdk_dialog_camera_message),
        primaryButtonTitle = CallSdkText.Resource(R.string.call_sdk_dialog_allow),
        secondaryButtonTitle = CallSdkText.Resource(R.string.call_sdk_dialog_not_now)
    )

    fun defaultSecondary() = DialogContent(
        title = CallSdkText.Resource(R.string.call_sdk_dialog_microphone_title),
        message = CallSdkText.Resource(R.string.call_sdk_dialog_microphone_message),
        primaryButtonTitle = CallSdkText.Resource(R.string.call_sdk_dialog_allow),
        secondaryButtonTitle = CallSdkText.Resource(R.string.call_sdk_dialog_not_now)
    )

    /**
     * defaultTertiary is the only set that labels the primary button with the settings string. It
     * also reuses the error screen's cancel string for the secondary button.
     */
    fun defaultTertiary() = DialogContent(
        title = CallSdkText.Resource(R.string.call_sdk_dialog_microphone_denied_title),
        message = CallSdkText.Resource(R.string.call_sdk_dialog_microphone_denied_message),
        primaryButtonTitle = CallSdkText.Resource(R.string.call_sdk_dialog_settings),
        secondaryButtonTitle = CallSdkText.Resource(R.string.call_sdk_error_screen_cancel)
    )

    /**
     * defaultFallback passes no secondaryButtonTitle, so that field keeps whatever default
     * DialogContent declares for it.
     */
    fun defaultFallback() = DialogContent(
        title = CallSdkText.Resource(R.string.call_sdk_dialog_call_ended_title),
        message = CallSdkText.Resource(R.string.call_sdk_dialog_call_ended_message),
        primaryButtonTitle = CallSdkText.Resource(R.string.call_sdk_dialog_ok)
    )
}
