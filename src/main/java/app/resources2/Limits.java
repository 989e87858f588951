package app.resources2;

/**
 * Count bounds of 0 and 10, kept as shared constants.
 */
public class Limits {
    public static final int MIN_COUNT = 0;
    public static final int MAX_COUNT = 10;
}
