/*
 * Sealed set of call failures: objects for cases without data, and data classes carrying the
 * exception or session state string involved.
 */
package call.error

sealed class CallError {
    object NoError : CallError()
    object UnknownError : CallError()
    object MissingSessionResponse : CallError()

    data class GetSessionResponseFailed(val cause: Exception) : CallError()
    data class AcceptCallFailed(val cause: Exception) : CallError()
    data class InvalidSessionState(val state: String) : CallError()
}
