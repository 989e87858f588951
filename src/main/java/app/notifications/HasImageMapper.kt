/*
 * Tells whether a notification has an image; only a null URL means none.
 */
package app.notifications

internal object HasImageMapper : (String?) -> Boolean {
    override fun invoke(imageUrl: String?): Boolean = imageUrl != null
}
