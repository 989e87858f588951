package app.analytics5;

/**
 * Binding takes a screen but unbinding takes an event, so callers supply each separately.
 */
public interface ItemBinder {

    void bind(TrackingScreen screen);

    void unbind(TrackingEvent event);

    void setEnabled(boolean enabled);
}
