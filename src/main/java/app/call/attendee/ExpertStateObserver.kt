/*
 * Follows attendee join, leave and drop events from the realtime session and keeps a local list of
 * attendees. After each change it counts the attendees other than the local one. A count of zero
 * emits LEFT and a count of exactly one after a join emits ATTENDING, both into a flow shared with
 * ExpertObserverHolder. Emission runs on the session's coroutine scope.
 */
package app.call.attendee

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeUpdate
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.LogTags
import logging.Logger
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
    private val channel: MutableSharedFlow<ExpertState>,
) : RealtimeObserver {

    /**
     * The list is changed only by the join, leave and drop callbacks. Removal matches by equality
     * and removes every equal entry.
     */
    private val attendees = mutableListOf<AttendeeInfo>()

    private fun emitState(state: ExpertState) {
        logger.logDebug(LogTags.expertTag, "Expert state change '$state'")
        // When the session has no scope, nothing is emitted, although the debug line is still
        // logged. When it has one, the emit runs asynchronously in a launched coroutine.
        audioVideo.scope?.launch {
            channel.emit(state)
        }
    }

    override fun onAttendeesDropped(attendeeInfo: Array<out AttendeeInfo>) {
        attendees -= attendeeInfo
        // For example, with local attendee A and expert B, dropping B leaves a count of 0, so LEFT
        // is emitted.
        val attendingCount = attendees.count { it.attendeeId != localAttendeeId }
        if (attendingCount == 0) {
            emitState(ExpertState.LEFT)
        }
    }

    override fun onAttendeesJoined(attendeeInfo: Array<out AttendeeInfo>) {
        attendees += attendeeInfo
        val attendingCount = attendees.count { it.attendeeId != localAttendeeId }
        // Only reaching exactly one other attendee emits a state. If B and C join in one batch,
        // the count jumps to 2 and no ATTENDING is emitted, and a later second joiner emits
        // nothing either.
        if (attendingCount == 1) {
            emitState(ExpertState.ATTENDING)
        }
    }

    override fun onAttendeesLeft(attendeeInfo: Array<out AttendeeInfo>) {
        attendees -= attendeeInfo
        val attendingCount = attendees.count { it.attendeeId != localAttendeeId }
        if (attendingCount == 0) {
            emitState(ExpertState.LEFT)
        }
    }

    /**
     * Mute, volume and signal events do not change presence, so they are ignored.
     */
    override fun onAttendeesMuted(attendeeInfo: Array<out AttendeeInfo>) = Unit

    override fun onVolumeChanged(volumeUpdates: Array<out VolumeUpdate>) = Unit

    override fun onAttendeesUnmuted(attendeeInfo: Array<out AttendeeInfo>) = Unit

    override fun onSignalStrengthChanged(signalUpdates: Array<out SignalUpdate>) = Unit
}
