package app.sharedcontent.events

/**
 * The items of the screen whose scrolling ScrollableItemsTracker tracks, by list position.
 */
interface ScrollableItemsProvider {
    fun scrollableItems(): List<Any>?
}
