/*
 * Builds a one-line log string for a CallError: the class's simple name followed by parenthesised
 * details. For example AcceptCallFailed with an IOException saying "timeout" becomes
 * "AcceptCallFailed(cause=IOException: timeout)".
 */
package call.error

import call.error.CallError.AcceptCallFailed
import call.error.CallError.GetSessionResponseFailed
import call.error.CallError.InvalidSessionState
import call.error.CallError.NoError
import call.error.CallError.UnknownError

class ErrorFormatter {
    fun format(error: CallError): String {
        return buildString {
            append(error.javaClass.simpleName)
            append("(")
            // Cases carrying data add one key=value pair; the data-free objects add nothing,
            // giving for example "NoError()".
            when (error) {
                is AcceptCallFailed -> appendKeyValue("cause", describeException(error.cause))
                is GetSessionResponseFailed -> appendKeyValue("cause", describeException(error.cause))
                UnknownError -> {}
                is InvalidSessionState -> appendKeyValue("state", error.state)
                NoError -> {}
                CallError.MissingSessionResponse -> {}
            }
            append(")")
        }
    }

    /**
     * A null exception message is printed as the text "null".
     */
    private fun describeException(exception: Exception) = "${exception::class.simpleName}: ${exception.message}"
    private fun StringBuilder.appendKeyValue(key: String, value: String) {
        append(key)
        append("=")
        append(value)
    }
}
