package app.analytics5;

/**
 * Screens and events are tracked by separate calls, so callers supply each separately.
 */
public interface ScreenEventTracker {

    void trackScreen(TrackingScreen screen);

    void trackEvent(TrackingEvent event);

    void setEnabled(boolean enabled);
}
