/*
 * Builds the fallback content of the call error screen from fixed string resources, without an
 * icon; each call returns a new instance.
 */
package call.error

import de.braletix.app.R
import text.CallSdkText

object ErrorScreenContentProvider {
    fun defaultContent(): CallSdkErrorScreenContent = CallSdkErrorScreenContent(
        icon = null,
        title = CallSdkText.Resource(R.string.call_sdk_error_screen_title),
        message = CallSdkText.Resource(R.string.call_sdk_error_screen_message),
        cancelCallButtonTitle = CallSdkText.Resource(R.string.call_sdk_error_screen_cancel)
    )
}
