package app.favorite.state

/**
 * One card of a horizontal card list; TypedItemAdapter picks its layout by viewType.
 */
interface CardEntry {
    val viewType: Int
}
