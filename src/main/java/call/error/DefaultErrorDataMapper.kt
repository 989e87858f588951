/*
 * Maps every state and error to the same default error content, ignoring both inputs.
 */
package call.error

import app.call2.CallState

class DefaultErrorDataMapper : ErrorDataMapper {
    override fun toErrorContent(
        state: CallState,
        error: CallError
    ): CallSdkErrorScreenContent {
        return ErrorScreenContentProvider.defaultContent()
    }
}
