/*
 * Prefixes a content id with "content." to form its tracking id.
 */
package app.tracking2

public object ContentTracking {
    public fun contentTrackingId(contentId: String): String = "content.$contentId"
}
