/*
 * Wraps a tracking id as "shopping.<id>.clicked" for click events.
 */
package app.tracking2

public object ShoppingTracking {
    public fun shoppingClickedId(trackingId: String): String = "shopping.$trackingId.clicked"
}
