/*
 * Builds the navigation directions from the search form to the results screen, passing the search
 * term as an argument.
 */
package app.search.list

import android.os.Bundle
import androidx.navigation.NavDirections
import app.search.state.ActionIds

class SearchActions {

    companion object Factory {
        fun toSearchResults(searchTerm: String?): NavDirections {

            return ActionSearchFormToResults(searchTerm)
        }
    }

    private data class ActionSearchFormToResults(private val searchTerm: String? = null) : NavDirections {
        override val actionId: Int = ActionIds.searchFormToResults

        override val arguments: Bundle get() {
            val result = Bundle()
            // A null term is stored as a null string under the searchTerm key, and each read
            // builds a new Bundle.
            result.putString("searchTerm", this.searchTerm)
            return result
        }

    }
}
