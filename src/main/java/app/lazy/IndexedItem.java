package app.lazy;

/**
 * An item that exposes an integer index.
 */
public interface IndexedItem {

    int getIndex();
}
