/*
 * Turns session responses into session events: each public method hands its event constructor to
 * one of two helpers, which build the event from the response id or fall back to an unexpected
 * event when the response or its id is null.
 */
package app.call2

import call.error.CallError
import expert.remote.SessionResponse as ExpertFlowEvent
import expert.remote.ExpertSession

object SessionEventMapper {

  /**
   * A null ExpertSession or a null id gives Unexpected with CallError.NoError.
   */
  private fun mapCallEvent(
    event: ExpertSession?,
    sessionEventFactory: (sessionId: String) -> SessionEvent
  ): SessionEvent {
    return event?.id?.let(sessionEventFactory)
      ?: SessionEvent.Unexpected(CallError.NoError)
  }

  /**
   * Same fallback as mapCallEvent, but with CallError.UnknownError, so a null from this source
   * gives a different error.
   */
  private fun mapFlowEvent(
    event: ExpertFlowEvent?,
    sessionEventFactory: (sessionId: String) -> SessionEvent
  ): SessionEvent {
    return event?.id?.let(sessionEventFactory)
      ?: SessionEvent.Unexpected(CallError.UnknownError)
  }

  fun mapCanceledOnConnecting(event: ExpertSession?): SessionEvent {
    return mapCallEvent(event, SessionEvent::CanceledOnConnecting)
  }

  fun mapDeclined(event: ExpertSession?): SessionEvent {
    return mapCallEvent(event, SessionEvent::Declined)
  }

  fun mapDismissedByExpert(event: ExpertFlowEvent?): SessionEvent {
    return mapFlowEvent(event, SessionEvent::DismissedByExpert)
  }

  fun mapDismissedByUser(event: ExpertFlowEvent?): SessionEvent {
    return mapFlowEvent(event, SessionEvent::DismissedByUser)
  }

  fun mapRequiredPermissionsDenied(event: ExpertFlowEvent?): SessionEvent {
    return mapFlowEvent(event, SessionEvent::RequiredPermissionsDenied)
  }
}
