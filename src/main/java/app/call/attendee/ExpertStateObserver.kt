package app.call.attendee

import call.media.c_2
import kotlinx.coroutines.launch
import logging.LogTags
import logging.Logger
import oc0.q_2
import meeting.a_2
import meeting.h_2
import meeting.j_2
import session.ScopedAudioVideo
import ui.extensions.logDebug

/**
 * Observe an attendees. It informs, if the last other attendee (except local one)
 * has left the meeting.
 */
class ExpertStateObserver(
    private val logger: Logger,
    private val localAttendeeId: String,
    private val audioVideo: ScopedAudioVideo,
    private val channel: q_2<ExpertState>,
) : c_2 {

    /**
     * Includes the local attendee; every count below skips entries whose id equals
     * localAttendeeId.
     */
    private val attendees = mutableListOf<a_2>()

    private fun emitState(state: ExpertState) {
        logger.logDebug(LogTags.expertTag, "Expert state change '$state'")
        // With no scope, the state is logged but never sent.
        audioVideo.scope?.launch {
            channel.n(state)
        }
    }

    override fun c(attendeeInfo: Array<out a_2>) {
        attendees -= attendeeInfo
        val attendingCount = attendees.count { it.a() != localAttendeeId }
        // LEFT is sent on every removal that leaves no remote attendee, so it can repeat.
        if (attendingCount == 0) {
            emitState(ExpertState.LEFT)
        }
    }

    override fun d(attendeeInfo: Array<out a_2>) {
        attendees += attendeeInfo
        val attendingCount = attendees.count { it.a() != localAttendeeId }
        // Fires only when exactly one remote attendee remains: a first joiner makes 1 and sends
        // ATTENDING, while a second makes 2 and sends nothing.
        if (attendingCount == 1) {
            emitState(ExpertState.ATTENDING)
        }
    }

    override fun g(attendeeInfo: Array<out a_2>) {
        attendees -= attendeeInfo
        val attendingCount = attendees.count { it.a() != localAttendeeId }
        if (attendingCount == 0) {
            emitState(ExpertState.LEFT)
        }
    }

    override fun b(attendeeInfo: Array<out a_2>) = Unit

    override fun e(volumeUpdates: Array<out j_2>) = Unit

    override fun f(attendeeInfo: Array<out a_2>) = Unit

    override fun a(signalUpdates: Array<out h_2>) = Unit
}
