package app.resources2;

/**
 * View resource IDs for two buttons and two text labels, re-exported from R under other names.
 */
public final class ViewIds2 {
    public static final int FIRST_BUTTON = R.id.button_first;
    public static final int SECOND_BUTTON = R.id.button_second;
    public static final int FIRST_LABEL = R.id.first_text;
    public static final int SECOND_LABEL = R.id.second_text;
}
