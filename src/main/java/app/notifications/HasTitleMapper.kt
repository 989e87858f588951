/*
 * Turns a nullable title into a visibility flag that is true for any non-null value.
 */
package app.notifications

internal object HasTitleMapper : (String?) -> Boolean {
    override fun invoke(title: String?): Boolean = title != null
}
