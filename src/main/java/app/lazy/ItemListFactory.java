package app.lazy;

import g2.b0_2;

/**
 * Builds an ItemListState from a b0_2, an ItemSource and a long constraints value.
 */
public interface ItemListFactory {

    ItemListState createItemList(b0_2 fragment, ItemSource source, long constraints);
}
