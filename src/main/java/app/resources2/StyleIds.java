package app.resources2;

/**
 * Exposes the dialog style resource ID from R as a constant.
 */
public final class StyleIds {
    public static final int DIALOG_STYLE = R.style.DIALOG_STYLE;
}
