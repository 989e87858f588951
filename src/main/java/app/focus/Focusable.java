package app.focus;

/**
 * A single query for whether an object currently holds focus.
 */
public interface Focusable {

    boolean isFocused();
}
