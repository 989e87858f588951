package app.di13;

import de.braletix.app.R;

/**
 * Drawable resource ids of the inquiry menu.
 */
public final class MenuIcons {

    public static final int DELETE = R.drawable.ic_menu_delete;
    public static final int EDIT = R.drawable.ic_menu_edit;

    private MenuIcons() {
    }
}
