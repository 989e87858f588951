/*
 * Exposes enabled, error, loading and visible flags, a title and a message, plus a reset method.
 */
package app.feed.items;

public interface StateHolder {

    String getMessage();

    String getTitle();

    boolean isEnabled();

    boolean isError();

    boolean isLoading();

    boolean isVisible();

    void reset();
}
