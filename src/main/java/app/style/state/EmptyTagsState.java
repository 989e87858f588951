package app.style.state;

/**
 * Style ids of the search list rows: result rows and the loading row.
 */
public final class EmptyTagsState {

    public static final int defaultStyle = 0;
    public static final int alternateStyle = 1;

    private EmptyTagsState() {
    }
}
