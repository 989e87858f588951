/*
 * Closed set of search screen row models; each interactive row hands itself, or a clear request,
 * to its own listener interface, so the screen that builds the rows receives their events.
 */
package app.style.config

sealed class SearchItemModel {

    /**
     * Header row whose only action asks the listener to clear the search history.
     */
    data class LastSearchHeaderItemModel(
        private val listener: Listener
    ) : SearchItemModel() {

        fun clearHistory() {
            listener.onClearHistory()
        }

        interface Listener {

            fun onClearHistory()
        }
    }

    data class LastSearchTermItemModel(
        val searchTerm: String,
        private val listener: Listener
    ) : SearchItemModel() {

        fun click() {
            listener.onClick(this)
        }

        fun delete() {
            listener.onDelete(this)
        }

        interface Listener {

            fun onClick(item: LastSearchTermItemModel)

            fun onDelete(item: LastSearchTermItemModel)
        }
    }

    data class SuggestionItemModel(
        val suggestion: String,
        private val listener: Listener
    ) : SearchItemModel() {

        fun click() {
            listener.onClick(this)
        }

        interface Listener {

            fun onClick(item: SuggestionItemModel)
        }
    }

    /**
     * Groups the popular terms into one row; it has no listener of its own.
     */
    data class PopularSearchTermsItemModel(val popularSearchTerms: List<PopularSearchTermItemModel>) :
        SearchItemModel()
}
