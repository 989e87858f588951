package app.modules;

import de.braletix.app.R;

/**
 * Menu resources of the in-store section map and advisor screens.
 */
public final class InstoreSectionMapMenu {

    public static final int menu = R.menu.instore_section_map;
    public static final int advisor_menu = R.menu.instore_advisor;

    private InstoreSectionMapMenu() {
    }
}
