/*
 * Carries the optional search term for the search result screen and rebuilds it from a Bundle.
 */
package app.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchResultFragmentArgs(
    val searchTerm: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchResultFragmentArgs  {
            // Set before reading any value from the bundle.
            bundle.classLoader = SearchResultFragmentArgs::class.java.classLoader
            // An absent key gives null, the same as the constructor default.
            val searchTerm = if (bundle.containsKey("searchTerm")) {
                bundle.getString("searchTerm")
            } else {
                null
            }
            return SearchResultFragmentArgs(searchTerm)
        }
    }
}
