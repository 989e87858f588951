/*
 * Combines the meeting lifecycle controls with the audio-video, event, audio, metrics and
 * transcript observer interfaces into one type, and adds no members of its own.
 */
package meeting;

import call.media.AudioVideoObserver;

import metrics.MeetingMetricsObserver;

import transcript.MeetingTranscriptObserver;

import video.state.MeetingAudioListener;

import events.MeetingEventObserver;

public interface MeetingSession2 extends MeetingLifecycle, AudioVideoObserver, MeetingEventObserver,
        MeetingAudioListener, MeetingMetricsObserver, MeetingTranscriptObserver {

}
