/*
 * Actions the license screen emits once: open a link, or retry.
 */
package legal.license

sealed class LicenseAction {
    data class Link(val url: String) : LicenseAction()
    object Retry : LicenseAction()
}
