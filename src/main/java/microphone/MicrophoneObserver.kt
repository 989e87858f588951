/*
 * Links the session's realtime callbacks to the shared microphone state. mute and unmute only ask
 * the session to change the local microphone. The state changes when the session then reports the
 * local attendee as muted or unmuted. Join, leave, drop, volume and signal callbacks are ignored.
 * The factory type takes the session, the state flow and the local attendee id, in that order.
 */
package microphone

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeUpdate
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver
import kotlinx.coroutines.flow.MutableStateFlow
import logging.LogTags
import logging.Logger
import session.ScopedAudioVideo
import ui.extensions.logDebug

/**
 * Mutes and unmutes the local microphone of a session and publishes its state, as the session
 * reports it for the local attendee.
 */
class MicrophoneObserver(
    private val logger: Logger,
    private val audioVideo: ScopedAudioVideo,
    private val localAttendeeId: String,
    private val state: MutableStateFlow<MicrophoneState>,
) : RealtimeObserver {

    /**
     * Publishes nothing itself; the state follows once onAttendeesMuted reports the local
     * attendee.
     */
    fun mute() {
        audioVideo.realtimeLocalMute()
    }

    fun unmute() {
        audioVideo.realtimeLocalUnmute()
    }

    override fun onAttendeesMuted(attendeeInfo: Array<out AttendeeInfo>) = publishIfLocal(attendeeInfo, MicrophoneState.MUTED)

    override fun onAttendeesUnmuted(attendeeInfo: Array<out AttendeeInfo>) = publishIfLocal(attendeeInfo, MicrophoneState.UNMUTED)

    override fun onAttendeesJoined(attendeeInfo: Array<out AttendeeInfo>) = Unit

    override fun onAttendeesLeft(attendeeInfo: Array<out AttendeeInfo>) = Unit

    override fun onAttendeesDropped(attendeeInfo: Array<out AttendeeInfo>) = Unit

    override fun onVolumeChanged(volumeUpdates: Array<out VolumeUpdate>) = Unit

    override fun onSignalStrengthChanged(signalUpdates: Array<out SignalUpdate>) = Unit

    /**
     * A batch without the local attendee's id leaves the state alone. For example, muted ids [a,
     * b] with local id c change nothing, while [a, c] sets MUTED. Another participant muting
     * therefore never flips this microphone's state.
     */
    private fun publishIfLocal(attendeeInfo: Array<out AttendeeInfo>, microphoneState: MicrophoneState) {
        if (attendeeInfo.any { it.attendeeId == localAttendeeId }) {
            logger.logDebug(LogTags.microphoneTag, "Microphone state change '$microphoneState'")
            state.value = microphoneState
        }
    }
}

/** Builds the microphone observer of a session for the local attendee's id. */
typealias MicrophoneObserverFactory = (ScopedAudioVideo, MutableStateFlow<MicrophoneState>, String) -> MicrophoneObserver
