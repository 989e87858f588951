/*
 * Names five search layouts, whose field names differ from the file names. For example, searchbar
 * is fragment_search_form, profile_screen is fragment_search_result, and compactitem is
 * item_last_search_header.
 */
package searchmodule;

import de.braletix.app.R;

/** Layout resource ids. */
public final class Layouts {

    public static final int compactitem = R.layout.item_last_search_header;
    public static final int listitem = R.layout.item_last_search;
    public static final int listitems = R.layout.item_popular_search_terms;
    public static final int profile_screen = R.layout.fragment_search_result;
    public static final int searchbar = R.layout.fragment_search_form;
}
