package ids;

/**
 * These are compile-time constants, so callers inline them and must be recompiled when a value
 * changes.
 */
public final class LayoutIds {
    public static final int layoutMain = 2131361794;
    public static final int layoutList = 2131361825;
    public static final int layoutDetail = 2131361837;
}
