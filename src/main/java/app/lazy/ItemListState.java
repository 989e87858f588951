package app.lazy;

import g2.a0_2;

import java.util.List;

/**
 * Item list state that is also an a0_2 and a LocalFavoriteSource, and exposes its IndexedItem
 * list.
 */
public interface ItemListState extends a0_2, LocalFavoriteSource {

    List<IndexedItem> getItems();
}
