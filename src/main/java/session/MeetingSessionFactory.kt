/*
 * Turns a session response into a Chime MeetingSession by delegating to MeetingMappers with the
 * stored context and logger, and keeps no state of its own.
 */
package session

import android.content.Context

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSession

import app.solnono.MeetingMappers
import expert.remote.SessionResponse
import logging.Logger

class MeetingSessionFactory(
    private val context: Context,
    private val logger: Logger
) {
    fun createSession(
        sessionResponse: SessionResponse,
    ): MeetingSession {
        return MeetingMappers.createMeetingSession(sessionResponse, context, logger)
    }
}
