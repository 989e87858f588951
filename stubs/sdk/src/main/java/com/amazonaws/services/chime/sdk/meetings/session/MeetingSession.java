// Stand-in for the vendor video-call SDK (no registry serves it): stubs/call-sdk, README "Stand-ins".
package com.amazonaws.services.chime.sdk.meetings.session;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger;

/** One meeting joined as one attendee: its audio and video are controlled through getAudioVideo(). */
public interface MeetingSession {
    MeetingSessionConfiguration getConfiguration();

    Logger getLogger();

    AudioVideoFacade getAudioVideo();
}
