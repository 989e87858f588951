package app.resources2;

/**
 * Holds a string resource id, not the text itself.
 */
public final class StringIds {
    public static final int DEFAULT_TEXT = R.string.default_text;
}
