/*
 * Rewrites a deep link by replacing a known leading custom scheme or web URL prefix with a
 * caller-given string. Six start-anchored patterns run in a fixed order, each on the previous
 * result.
 */
package app.deeplink3

class DeepLinkRewriter {

    fun rewrite(deepLink: String, replacement: String): String {
        // A link that matches no pattern is returned unchanged.
        return deepLink
            .replace(businessSchemeRegex, replacement)
            .replace(companionSchemeRegex, replacement)
            .replace(liveHostRegex, replacement)
            .replace(assistantUrlRegex, replacement)
            .replace(businessUrlRegex, replacement)
            .replace(deeplinkSchemeRegex, replacement)
    }

    companion object {

        private val businessSchemeRegex = "^storeapp-business:\\/\\/".toRegex()
        private val companionSchemeRegex = "^storeapp-companion:\\/\\/".toRegex()
        private val deeplinkSchemeRegex = "^(storeapp|shopapp|app|shop|store|example)-deeplink:\\/\\/".toRegex()

        private val liveHostRegex = "^https:\\/\\/(dev|stage|live)(\\.business)?\\.app\\.storeapp\\.example(\\/)?".toRegex()
        private val assistantUrlRegex = "^https:\\/\\/(www\\.)?((qa|lab)\\.)?storeapp\\.example\\/assistant(\\/)?".toRegex()
        private val businessUrlRegex = "^https:\\/\\/(www\\.)?((qa|lab)\\.)?storeapp\\.example\\/business(\\/)?".toRegex()
    }
}
