/*
 * Gives the profile screens' layout ids as constants, several of them under two names.
 */
package app.inject2;

import de.braletix.app.R;

/** Layout resource ids. */
public final class ProfileLayoutIds {

    public static final int FRAGMENT_PROFILE_OVERVIEW = R.layout.fragment_profile_overview;
    public static final int FRAGMENT_PROFILE_SETTINGS = R.layout.fragment_profile_settings;
    /**
     * GROUP_ITEM and ITEM_PROFILE_GROUP hold the same layout id.
     */
    public static final int GROUP_ITEM = R.layout.item_profile_group;
    public static final int ITEM_PROFILE_GROUP = R.layout.item_profile_group;
    public static final int ITEM_PROFILE_OVERVIEW = R.layout.item_profile_overview;
    public static final int ITEM_PROFILE_USER = R.layout.item_profile_user;
    public static final int ITEM_PROFILE_VERSION = R.layout.item_profile_version;
    /**
     * mainLayoutId and settingsLayoutId repeat the two fragment layouts above under other names.
     */
    public static final int mainLayoutId = R.layout.fragment_profile_overview;
    public static final int settingsLayoutId = R.layout.fragment_profile_settings;
}
