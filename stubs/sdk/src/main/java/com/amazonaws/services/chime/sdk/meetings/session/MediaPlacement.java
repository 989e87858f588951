// Stand-in for the vendor video-call SDK (no registry serves it): stubs/call-sdk, README "Stand-ins".
package com.amazonaws.services.chime.sdk.meetings.session;

/** The media servers a meeting runs on. */
public final class MediaPlacement {
    private final String audioFallbackUrl;
    private final String audioHostUrl;
    private final String signalingUrl;
    private final String turnControlUrl;

    public MediaPlacement(String audioFallbackUrl, String audioHostUrl, String signalingUrl, String turnControlUrl) {
        this.audioFallbackUrl = audioFallbackUrl;
        this.audioHostUrl = audioHostUrl;
        this.signalingUrl = signalingUrl;
        this.turnControlUrl = turnControlUrl;
    }

    public String getAudioFallbackUrl() {
        return audioFallbackUrl;
    }

    public String getAudioHostUrl() {
        return audioHostUrl;
    }

    public String getSignalingUrl() {
        return signalingUrl;
    }

    public String getTurnControlUrl() {
        return turnControlUrl;
    }
}
