package app.resources2;

public final class LayoutIds {
    /**
     * Holds the layout's resource id from R, not the inflated view.
     */
    public static final int RAFFLE_DIALOG_LAYOUT = R.layout.layout_raffle_dialog;
}
