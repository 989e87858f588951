/*
 * Canonicalizes deep links: schemes are rewritten to the app scheme, an encoded line feed (%0A)
 * becomes an encoded backslash plus n, then one trailing slash and any slash before a query are
 * removed.
 */
package app.deeplink3

class DeepLinkNormalizer(
    private val replaceAllObiSchemes: DeepLinkRewriter
) {
    fun normalize(deepLink: String): String {

        return replaceAllObiSchemes.rewrite(deepLink, "obi-deeplink://")
            .replace("%0A", "%5Cn")
            .normalizePath()
    }

    private fun String.normalizePath(): String {

        // The bare scheme is returned unchanged so its own trailing slash is not trimmed.
        return if (this == "obi-deeplink://") {
            this
        } else this
            .let {
            if (it.endsWith("/")) {
                it.dropLast(1)
            } else it
        }.replace("/?", "?")
    }
}
