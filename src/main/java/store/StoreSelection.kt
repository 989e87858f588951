/*
 * Distinguishes a store hint carrying a name from one global hint without a name.
 */
package store

sealed class StoreSelection {
    data class StoreHint(val storeName: String) : StoreSelection()
    object GlobalStoreHint : StoreSelection()
}
