package app.refresh;

/**
 * This interface describes classes, which can be refreshed from outside
 */
public interface Refreshable {
    /**
     * Called from outside the implementing class to reload its state; no result is returned.
     */
    void refresh();
}
