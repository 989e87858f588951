/*
 * Supplies the call SDK with error screen content through the ErrorDataMapper interface, built
 * only from fixed drawable and string resources.
 */
package app.call.config

import app.call2.CallState
import call.error.CallError
import call.error.CallSdkErrorScreenContent
import call.error.ErrorDataMapper
import text.CallSdkText
import de.braletix.app.R

class CallErrorMapper : ErrorDataMapper {

    /**
     * Both state and error are ignored, so every call error yields the same icon, title, message
     * and cancel-button text.
     */
    override fun toErrorContent(
        state: CallState,
        error: CallError
    ): CallSdkErrorScreenContent = CallSdkErrorScreenContent(
        icon = R.drawable.ic_call_error_grey300_116dp,
        title = CallSdkText.Resource(R.string.call_sdk_error_screen_title),
        message = CallSdkText.Resource(R.string.call_sdk_error_screen_message),
        cancelCallButtonTitle = CallSdkText.Resource(R.string.call_sdk_error_screen_cancel)
    )
}
