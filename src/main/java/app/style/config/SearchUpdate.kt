/*
 * Two result update kinds, each carrying a list of StyleConfig items.
 */
package app.style.config

sealed class SearchUpdate {

    data class Update(val list: List<StyleConfig>) : SearchUpdate()

    data class UpdatePagination(val list: List<StyleConfig>) : SearchUpdate()

}
