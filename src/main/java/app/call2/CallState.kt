/*
 * A call is either inactive, optionally keeping the session event that ended it, or in one of four
 * active phases that each carry a session id.
 */
package app.call2

sealed class CallState {
  data class Inactive(
    val wentInactiveWith: SessionEvent?,
  ) : CallState()

  sealed class ActiveCallState : CallState() {
    data class Incoming(val sessionId: String) : ActiveCallState()
    data class Connecting(val sessionId: String) : ActiveCallState()
    data class Conversation(val sessionId: String) : ActiveCallState()
    data class ContentShare(val sessionId: String) : ActiveCallState()
  }
}
