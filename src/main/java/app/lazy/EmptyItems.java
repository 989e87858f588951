/*
 * A singleton LocalFavoriteSource that holds a private list of indexed items, which is always
 * empty.
 */
package app.lazy;

import kotlin.collections.CollectionsKt;

import java.util.List;

final class EmptyItems implements LocalFavoriteSource {

    public static final EmptyItems INSTANCE = new EmptyItems();

    private EmptyItems() {
    }

    private static final List<IndexedItem> items = CollectionsKt.emptyList();
}
