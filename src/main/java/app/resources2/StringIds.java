package app.resources2;

/**
 * String resource IDs from R, exposed as constants under other names.
 */
public final class StringIds {
    public static final int DEFAULT_TEXT = R.string.default_text;

    public static final int inputHint = R.string.input_hint;
    public static final int inputLabel = R.string.input_label;
}
