/*
 * Turns an InfiniteCalendarCardContentElement into an InfiniteCalendarCardsItemModel for the feed.
 * map is the only public entry. It hands every card to buildItems, which sends each present
 * fragment to buildItem for attributed calendar cards or to buildCard for calendar list cards.
 * Those two methods use buildTags and buildBadges to cap their nested lists at MAX_COUNT_ROWS.
 * parentIndex and both listeners pass unchanged into every model, and a card's position in the
 * source list becomes its itemIndex.
 */
package app.mapper

import attribute.Attribute
import app.button.style.resolveColorRes
import app.card.model.CardItemModel
import app.card.model.CardItemModel.CalendarListCardItemModel
import app.card.model.CardItemModel.CalendarListCardItemModel.CareActionsItemModel
import app.content.InfiniteAttributedCalendarCard
import app.content.InfiniteCalendarCardContentElement
import app.content.InfiniteCalendarListCard
import app.content.mapper.ClickListener
import app.content.mapper.ScrollListener
import app.feed.items.InfiniteCalendarCardsItemModel

class BlockMapper {

    /**
     * Each styled link field is null when the card has no styled link fragment, so the button can
     * be absent as a whole. The attributes come from buildTags and number at most three.
     */
    private fun buildItem(parentIndex: Int, rowIndex: Int, card: InfiniteAttributedCalendarCard, clickListener: ClickListener, scrollListener: ScrollListener): CardItemModel.AttributedCalendarCardItemModel {

        return CardItemModel.AttributedCalendarCardItemModel(
                buttonStyle = card.styledLink?.fragments?.styledLink?.resolveColorRes(),
                clickListener = clickListener,
                itemIndex = rowIndex,
                linkUrl = card.styledLink?.fragments?.styledLink?.url,
                parentIndex = parentIndex,
                scrollListener = scrollListener,
                styledButtonIconUrl = card.styledLink?.fragments?.styledLink?.icon,
                styledButtonTitle = card.styledLink?.fragments?.styledLink?.title,
                trackingData = card.trackingData?.fragments?.trackingData,
                attributes = buildTags(card),
                chipIconUrl = card.chip?.fragments?.contentChip?.icon,
                chipTitle = card.chip?.fragments?.contentChip?.title,
                description = card.description,
                title = card.headline
        )
    }

    /**
     * Keeps the first MAX_COUNT_ROWS attributes in source order. An Attribute is still built for
     * every entry, but later ones map to null and are dropped, so five attributes yield three.
     */
    private fun buildTags(card: InfiniteAttributedCalendarCard): List<Attribute> {

        return card.attributes.mapIndexedNotNull { index, attribute ->

            val attr = Attribute(attribute.fragments.contentAttribute.icon, attribute.fragments.contentAttribute.title)
            if (index < MAX_COUNT_ROWS) {
                attr
            } else {
                null
            }
        }
    }

    companion object {
        /**
         * This cap is shared by buildTags and buildBadges, allowing at most three attributes or
         * care actions per card.
         */
        private const val MAX_COUNT_ROWS = 3
    }

    /**
     * The first constructor argument is true only for the item at index 0. Items at index 3 and
     * beyond are dropped, so four items yield three entries flagged true, false and false.
     */
    private fun buildBadges(card: InfiniteCalendarListCard): List<CareActionsItemModel> {
        return card.items.mapIndexedNotNull { index, item ->

            val entry = CareActionsItemModel(
                    index == 0,
                    item.title,
                    item.chip?.fragments?.contentChip?.title
            )

            if (index < MAX_COUNT_ROWS) {
                entry
            } else {
                null
            }
        }
    }

    private fun buildCard(parentIndex: Int, rowIndex: Int, card: InfiniteCalendarListCard, clickListener: ClickListener, scrollListener: ScrollListener): CalendarListCardItemModel {

        return CalendarListCardItemModel(
                buttonStyle = card.styledLink?.fragments?.styledLink?.resolveColorRes(),
                clickListener = clickListener,
                itemIndex = rowIndex,
                linkUrl = card.styledLink?.fragments?.styledLink?.url,
                parentIndex = parentIndex,
                scrollListener = scrollListener,
                styledButtonIconUrl = card.styledLink?.fragments?.styledLink?.icon,
                styledButtonTitle = card.styledLink?.fragments?.styledLink?.title,
                trackingData = card.trackingData?.fragments?.trackingData,
                careActions = buildBadges(card),
                iconUrl = card.icon,
                subtitle = card.subHeadline,
                title = card.headline
        )
    }

    /**
     * Each source card yields one model per fragment that is present, with the attributed model
     * added before the list model. Both models share the source index as itemIndex. A card with
     * neither fragment contributes nothing, so indices can skip: cards [attributed, none, list]
     * give itemIndex 0 and 2. Each lambda returns a list, and flatten merges these lists.
     */
    private fun buildItems(parentIndex: Int, infiniteCalendarCardContentElement: InfiniteCalendarCardContentElement, clickListener: ClickListener, scrollListener: ScrollListener): List<CardItemModel> {

        return infiniteCalendarCardContentElement.infiniteCalendarCards.mapIndexedNotNull { index, card ->

            ArrayList<CardItemModel>().apply {

                card.fragments.infiniteAttributedCalendarCard?.let {
                    add(buildItem(parentIndex, index, it, clickListener, scrollListener))
                }

                card.fragments.infiniteCalendarListCard?.let {
                    add(buildCard(parentIndex, index, it, clickListener, scrollListener))
                }
            }.toList()
        }.flatten()
    }

    /**
     * The element's image and tracking data are passed through alongside the built items.
     */
    fun map(parentIndex: Int, element: InfiniteCalendarCardContentElement, clickListener: ClickListener, scrollListener: ScrollListener): InfiniteCalendarCardsItemModel {
        return InfiniteCalendarCardsItemModel(
                parentIndex,
                buildItems(parentIndex, element, clickListener, scrollListener),
                element.image,
                element.trackingData?.fragments?.trackingData

        )
    }
}
