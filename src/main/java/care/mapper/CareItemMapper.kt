/*
 * The two injected mappers do the per-item work: ProductCardMapper turns each tip into a card, and
 * ContentListMapper turns plan elements into list items. buildItems only decides which plans take
 * part, where headlines go and in what order items appear. It appends everything to one mutable
 * list and returns that list.
 */
package care.mapper

import app.card.model.ValneVoItemItemModel as ValneVoItemModel
import app.content.LandeVan
import app.content.mapper.ClickListener
import app.content.mapper.ContentListMapper
import app.content.mapper.ScrollListener
import app.favorite.listener.FavorizationListener
import app.favorite.state.ListItem
import app.feed.items.HeadlineItemModel
import app.mapper.ProductCardMapper
import de.braletix.app.data.favorite.model.Favorite
import de.braletix.app.data.feedback.model.ContentFeedbackData

/**
 * Builds the care-calendar [ListItem] feed for the selected filter tags.
 *
 * Responsibility:
 * - Map the tips of every plan whose tag is selected into list items, headed by the tag.
 * - Append the plan's content elements when exactly one tag is selected.
 */
class CareItemMapper(
    private val mapAttributedTaggedImage: ProductCardMapper,
    private val mapElements: ContentListMapper
) {

    fun buildItems(
        closableIds: Set<String>,
        clickListener: ClickListener,
        contentFeedback: List<ContentFeedbackData?>,
        selectedMonth: LandeVan.CareMonth?,
        favorites: List<Favorite>,
        favorizationListener: FavorizationListener,
        filterTags: List<String>,
        valneVoChangeListener: ValneVoItemModel.ValneVoListener,
        selectedGroupIndex: Int?,
        scrollListener: ScrollListener,
        index: Int
    ): List<ListItem> {
        val items = mutableListOf<ListItem>()

        // A null month or null plans yields an empty list, and plans keep their order.
        selectedMonth?.plans?.forEach { plan ->
            if (plan.tag !in filterTags) return@forEach
            // A plan with no tips gets no headline, but its elements can still be appended when a
            // single filter is active.
            if (plan.tips.isNotEmpty()) {
                items += HeadlineItemModel(headline = plan.tag)
            }
            plan.tips.forEach { tip ->
                val cardTrackingData = tip.fragments.attributedTaggedImageContentElement
                items += mapAttributedTaggedImage.map(cardTrackingData, clickListener)
            }
            val singleFilter = filterTags.size == 1
            if (singleFilter) {
                // The element index is offset by the items built so far plus the caller's index;
                // for example, with index 2 and 4 items already built, the first element gets
                // itemIndex 6.
                val elementStartIndex = items.size + index
                val contentElements = plan.elements.map { it.fragments.contentElement }
                // Null feedback entries are dropped before mapping, and no satisfaction score is
                // passed.
                items += mapElements.mapElements(
                    closableIds = closableIds,
                    elements = contentElements,
                    contentFeedback = contentFeedback.filterNotNull(),
                    favorites = favorites,
                    satisfactionScore = null,
                    clickListener = clickListener,
                    scrollListener = scrollListener,
                    favorizationListener = favorizationListener,
                    valneVoChangeListener = valneVoChangeListener,
                    itemIndex = elementStartIndex
                )
            }
        }

        return items
    }
}
