/*
 * Lists why a call session ended: five outcomes that carry a session id, and an unexpected case
 * holding an optional call error.
 */
package app.call2

import call.error.CallError

sealed class SessionEvent {
  data class CanceledOnConnecting(private val sessionId: String) : SessionEvent()
  data class Declined(private val sessionId: String) : SessionEvent()
  data class DismissedByExpert(val sessionId: String) : SessionEvent()
  data class DismissedByUser(val sessionId: String) : SessionEvent()
  data class RequiredPermissionsDenied(private val sessionId: String) : SessionEvent()
  data class Unexpected(private val callSdkError: CallError?) : SessionEvent()
}
