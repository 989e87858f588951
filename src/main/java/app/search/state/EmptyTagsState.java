package app.search.state;

import de.braletix.app.R;

/**
 * Layout of one popular search term tag.
 */
public final class EmptyTagsState {

    public static final int layoutId = R.layout.item_popular_search_term;

    private EmptyTagsState() {
    }
}
