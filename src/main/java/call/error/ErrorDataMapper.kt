package call.error

import app.call2.CallState

/**
 * Turns a call error, in the call state it happened in, into the content of the error screen.
 */
interface ErrorDataMapper {
    fun toErrorContent(state: CallState, error: CallError): CallSdkErrorScreenContent
}
