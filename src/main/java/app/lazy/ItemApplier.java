package app.lazy;

/**
 * Callback that receives an ItemListState together with an ItemSource.
 */
public interface ItemApplier {

    void applyItems(ItemListState state, ItemSource viewportConstraints);
}
