/*
 * Reacts only to the audio session starting: it lists the session's audio devices and, when none
 * of them is a Bluetooth or wired headset, switches output to the built-in speaker. The other
 * callbacks do nothing.
 */
package speaker

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoObserver
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import logging.LogTags
import logging.Logger
import session.ScopedAudioVideo
import ui.extensions.logInfo

/**
 * Plays a video call through the loudspeaker once its audio has started, unless a headset is
 * connected.
 */
class SpeakerObserver(
    private val logger: Logger,
    private val audioVideo: ScopedAudioVideo,
) : AudioVideoObserver {

    override fun onAudioSessionStarted(reconnecting: Boolean) {
        val devices = audioVideo.listAudioDevices()
        // Any Bluetooth or wired headset keeps the current device; for example, a list of speaker
        // and Bluetooth leaves the output unchanged.
        val headset = devices.any {
            it.type == MediaDeviceType.AUDIO_BLUETOOTH || it.type == MediaDeviceType.AUDIO_WIRED_HEADSET
        }
        if (!headset) {
            // If the list holds no built-in speaker, nothing is chosen and nothing is logged.
            devices.firstOrNull { it.type == MediaDeviceType.AUDIO_BUILTIN_SPEAKER }?.let {
                logger.logInfo(LogTags.audioTag, "Playing through the speaker.")
                audioVideo.chooseAudioDevice(it)
            }
        }
    }

    override fun onAudioSessionStartedConnecting(reconnecting: Boolean) = Unit

    override fun onAudioSessionStopped(sessionStatus: MeetingSessionStatus) = Unit

    override fun onVideoSessionStarted(sessionStatus: MeetingSessionStatus) = Unit

    override fun onVideoSessionStopped(sessionStatus: MeetingSessionStatus) = Unit
}
