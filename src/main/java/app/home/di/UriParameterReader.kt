package app.home.di

import android.net.Uri

/** Helper class to access query parameters. */
class UriParameterReader {

    fun getQueryParameter(uri: Uri, parameter: String): String? {
        // Opaque URIs make getQueryParameter throw, so report no parameter instead.
        if (!uri.isHierarchical) {
            return null
        }
        return uri.getQueryParameter(parameter)
    }
}
