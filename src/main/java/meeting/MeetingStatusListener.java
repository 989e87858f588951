/*
 * Declares callbacks for meeting status changes: session start and end, connection progress, video
 * and mute state, and failures or errors that carry a MeetingSessionStatus.
 */
package meeting;

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus;

public interface MeetingStatusListener {

    void onStatusChanged(MeetingSessionStatus status);
    void onVideoChanged(boolean active);
    void onMuteChanged(boolean muted);

    void onSessionStarted();
    void onSessionEnded();

    void onConnecting();
    void onReconnecting();
    void onReconnected();

    void onFailure(MeetingSessionStatus status);
    void onError(MeetingSessionStatus status);
}
