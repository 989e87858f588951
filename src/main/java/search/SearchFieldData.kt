/*
 * Search field state. By default it has no placeholder id, shows the placeholder and has empty
 * input.
 */
package search

data class SearchFieldData(
    val placeholderId: Int? = null,
    val showPlaceholder: Boolean = true,
    val inputValue: String = ""
)
