// Stand-in for the vendor video-call SDK (no registry serves it): stubs/call-sdk, README "Stand-ins".
package com.amazonaws.services.chime.sdk.meetings.session;

import android.content.Context;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.DefaultAudioVideoFacade;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger;

/**
 * Ignores the Context, unlike the Chime SDK's session, which builds its audio and device clients
 * from it.
 */
public final class DefaultMeetingSession implements MeetingSession {
    private final MeetingSessionConfiguration configuration;
    private final Logger logger;
    private final AudioVideoFacade audioVideo;

    public DefaultMeetingSession(MeetingSessionConfiguration configuration, Logger logger, Context context) {
        this.configuration = configuration;
        this.logger = logger;
        this.audioVideo = new DefaultAudioVideoFacade(configuration, logger);
    }

    @Override
    public MeetingSessionConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public AudioVideoFacade getAudioVideo() {
        return audioVideo;
    }
}
