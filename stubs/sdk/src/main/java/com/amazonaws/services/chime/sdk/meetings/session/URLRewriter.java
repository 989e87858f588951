// Stand-in for the vendor video-call SDK (no registry serves it): stubs/call-sdk, README "Stand-ins".
package com.amazonaws.services.chime.sdk.meetings.session;

/** Rewrites each media URL before the session connects to it. */
public interface URLRewriter {
    String rewrite(String url);
}
