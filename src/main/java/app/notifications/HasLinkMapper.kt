/*
 * A notification has a link unless its link title is null.
 */
package app.notifications

internal object HasLinkMapper : (String?) -> Boolean {
    override fun invoke(linkTitle: String?): Boolean = linkTitle != null
}
