/*
 * Maps an InfiniteListElement into an InfiniteAttributedListCardsItemModel. The result holds one
 * InfiniteAttributedListCardItemModel per row, and each row holds one FavorizableItemModel per
 * card. map delegates to buildRows, which calls buildCards for each row. For every card, the
 * favorites list is checked through the FavoriteStateMapper to set the favored flag. Listeners
 * pass unchanged to every row and card.
 */
package app.mapper

import app.card.model.InfiniteAttributedListCardItemModel
import app.content.InfiniteListElement
import app.content.mapper.ClickListener
import app.content.mapper.FavoriteStateMapper
import app.content.mapper.ScrollListener
import app.favorite.listener.FavorizationListener
import app.favorite.state.FavoriteState
import app.feed.items.FavorizableItemModel
import app.feed.items.InfiniteAttributedListCardsItemModel
import de.braletix.app.data.favorite.model.Favorite

class SectionMapper(private val mapFavoriteState: FavoriteStateMapper) {

    /**
     * rowIndex is the index of the enclosing row, while index is the card's position within that
     * row. Only the card at position 0 gets the true flag. Only the first two attributes are read
     * through getOrNull, so missing ones give a null icon and title, and any extra ones are
     * ignored.
     */
    private fun buildCards(section: InfiniteListElement.Card, parentIndex: Int, rowIndex: Int, favorites: List<Favorite>, clickListener: FavorizableItemModel.ClickListener, scrollListener: FavorizableItemModel.ScrollListener, favorizationListener: FavorizationListener): List<FavorizableItemModel> {

        return section.items.mapIndexed { index, card ->

            val isFavored = mapFavoriteState.findFavoriteState(card.favorizationContentId, favorites) == FavoriteState.FAVORED

            FavorizableItemModel(
                    isFavored,
                    card.favorizationContentId,
                    parentIndex,
                    rowIndex,
                    card.image,
                    card.title,
                    card.attributes.getOrNull(0)?.icon,
                    card.attributes.getOrNull(0)?.title,
                    card.attributes.getOrNull(1)?.icon,
                    card.attributes.getOrNull(1)?.title,
                    index == 0,
                    card.target,
                    card.trackingData?.fragments?.trackingData,
                    clickListener,
                    scrollListener,
                    favorizationListener
            )
        }
    }


    /**
     * Each row's index goes both into the row model and into buildCards as rowIndex, so every card
     * knows which row holds it. The row link is optional, and when it is absent its title and url
     * are null.
     */
    private fun buildRows(rawPartialContentsElement: InfiniteListElement, parentIndex: Int, favorites: List<Favorite>, clickListener: ClickListener, scrollListener: ScrollListener, favorizationListener: FavorizationListener): List<InfiniteAttributedListCardItemModel> {
        return rawPartialContentsElement.infiniteAttributedListCards.mapIndexed { index, row ->

            InfiniteAttributedListCardItemModel(
                    index,
                    parentIndex,
                    buildCards(row, parentIndex, index, favorites, clickListener, scrollListener, favorizationListener),
                    row.title,
                    row.link?.fragments?.link?.title,
                    row.link?.fragments?.link?.url,
                    row.trackingData?.fragments?.trackingData,
                    scrollListener,
                    clickListener
            )
        }
    }

    fun map(parentIndex: Int, element: InfiniteListElement, favorites: List<Favorite>, clickListener: ClickListener, scrollListener: ScrollListener, favorizationListener: FavorizationListener): InfiniteAttributedListCardsItemModel {
        return InfiniteAttributedListCardsItemModel(
                parentIndex,
                element.headline,
                buildRows(element, parentIndex, favorites, clickListener, scrollListener, favorizationListener),
                element.trackingData?.fragments?.trackingData
        )
    }

}
