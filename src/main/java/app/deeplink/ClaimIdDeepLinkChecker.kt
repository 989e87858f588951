package app.deeplink

import android.net.Uri
import app.extensions.isShopUrl as isAppUrl

/**
 * Checks if a deep link is a claim ID deep link.
 *
 * Supported formats:
 * - a link with host "activation" and path "/claimId"
 * - an app url whose path contains "activation/claimId"
 *
 * Both need an "id" query parameter.
 */
class ClaimIdDeepLinkChecker {

    /**
     * Returns true if the given uri represents the claim id activation path.
     */
    private fun isActivationUri(uri: Uri): Boolean {
        // Exact match, so a trailing slash or an extra segment fails here.
        return uri.host == "activation" && uri.path == "/claimId"
    }

    /**
     * Returns true if the uri is an app url and its path contains the claim id activation path.
     */
    private fun hasClaimIdPath(uri: Uri): Boolean {
        val uriString = uri.toString()
        return uriString.isAppUrl() &&
                (uri.path?.contains("activation/claimId") == true)
    }

    fun isClaimIdDeepLink(deepLink: String): Boolean {
        val uri = Uri.parse(deepLink)
        // getQueryParameterNames throws on opaque URIs such as mailto:, so those return false
        // first.
        if (!uri.isHierarchical) return false

        val pathOk = isActivationUri(uri) || hasClaimIdPath(uri)
        // Only the key's presence is checked. An empty id passes here and is rejected by
        // ClaimIdExtractor.
        val hasIdParam = uri.getQueryParameterNames().contains("id")
        return pathOk && hasIdParam
    }
}
