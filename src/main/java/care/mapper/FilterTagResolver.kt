/*
 * Picks the active tag list: an explicit group index wins, then a deep-link tag that matches a
 * single-tag chip, and otherwise the first chip's tags.
 */
package care.mapper

import app.content.LandeVan.FilterChip

class FilterTagResolver {

    fun selectTags(
        filterChips: List<FilterChip>,
        selectedGroupIndex: Int?,
        deepLinkTag: String?
    ): List<String> {
        if (filterChips.isEmpty()) return emptyList()
        if (selectedGroupIndex != null) {
            // selectedGroupIndex must lie within filterChips, otherwise the indexing throws.
            return filterChips[selectedGroupIndex].tags
        }
        if (deepLinkTag != null) {
            val matched = filterChips.firstOrNull { chip ->
                deepLinkTag in chip.tags && chip.tags.size == 1
            }
            return matched?.tags ?: filterChips[0].tags
        }
        return filterChips[0].tags
    }

    private companion object
}
