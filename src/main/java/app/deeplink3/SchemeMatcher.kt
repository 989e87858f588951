/*
 * Compares scheme strings with deep links after stripping known schemes through DeepLinkRewriter;
 * a null scheme never matches.
 */
package app.deeplink3

class SchemeMatcher(
    private val replaceAllObiSchemes: DeepLinkRewriter
) {

    fun combineOrMatchRegex(scheme: String?, regex: Regex): Boolean {
        return scheme?.replaceAllObiSchemes("")?.contains(regex) ?: false
    }

    fun matchesDeepLink(scheme: String?, deeplink: String): Boolean {
        // The deep link also loses the literal app scheme first, so both sides are compared as
        // bare paths.
        return scheme?.replaceAllObiSchemes("") == deeplink.replace("obi-deeplink://", "").replaceAllObiSchemes("")
    }

    private fun String.replaceAllObiSchemes(replacement: String = ""): String {
        return replaceAllObiSchemes.rewrite(this, replacement)
    }
}
