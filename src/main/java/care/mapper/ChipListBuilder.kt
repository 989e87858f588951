/*
 * Builds the state of the LandeVan chip area. With no filter chips the result is the Empty state.
 * Otherwise the result is a LandeVanData holding the chip row, an optional empty-tips item and the
 * chip chosen as selected. The chip row is listed only when there are at least two chips. The
 * empty-tips item is added when the month is missing, has no plans, or hasNoCouponsForTags returns
 * true for the selected tags.
 */
package care.mapper

import app.analytics.limits.LandeVanUiState
import app.analytics.limits.ChipItemModel
import app.analytics.limits.ChipsItemModel
import app.analytics.limits.EmptyTipsItemModel
import app.content.LandeVan
import app.content.LandeVan.CareMonth
import app.content.LandeVan.FilterChip
import app.coupon.filter.hasNoCouponsForTags
import app.analytics.limits.AnalyticsLimits

class ChipListBuilder {

    private fun hasMultipleGroups(filterChips: List<FilterChip>): Boolean {
        return filterChips.size > 1
    }

    fun buildChipList(
        landeVan: LandeVan,
        tipsCalendar: CareMonth?,
        chipListener: ChipItemModel.ChipListener,
        emptyTipsStateListener: EmptyTipsItemModel.EmptyTipsListener,
        groupIndex: Int?,
        selectedFilterTags: List<String>
    ): LandeVanUiState {
        val filterChips = landeVan.filterChips
        return if (filterChips.isEmpty()) {
            LandeVanUiState.Empty
        } else {
            val singleFilter = filterChips.size == 1
            // With one chip, its first tag becomes the single filter tag, or null if that chip has
            // no tags; with several chips, an empty string is used.
            val clusterId = if (singleFilter) {
                filterChips[0].tags.firstOrNull()
            } else {
                ""
            }

            val items = mutableListOf<AnalyticsLimits>()
            var selectedChipItem: ChipItemModel? = null
            val chips = ChipsItemModel(
                title = landeVan.chipsHeadline,
                chips = filterChips.mapIndexed { index: Int, item: FilterChip ->
                    val tips = groupIndex?.let { it == index } == true
                    val selected = tips || filterChips[index].tags == selectedFilterTags
                    ChipItemModel(
                        position = index,
                        isSelected = selected,
                        listener = chipListener,
                        filterChip = item,
                    ).also {
                        if (selected) selectedChipItem = it
                    }
                }
            )
            if (hasMultipleGroups(filterChips)) {
                items.add(chips)
            }
            if (tipsCalendar == null ||
                tipsCalendar.plans.isEmpty() ||
                tipsCalendar.hasNoCouponsForTags(selectedFilterTags = selectedFilterTags)
            ) {
                items.add(EmptyTipsItemModel(emptyTipsStateListener))
            }
            LandeVanUiState.LandeVanData(
                singleFilterTag = clusterId,
                isSingleFilter = singleFilter,
                selectedChip = selectedChipItem,
                list = items
            )
        }
    }
}
