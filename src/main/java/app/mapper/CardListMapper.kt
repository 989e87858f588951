/*
 * Builds a BottomInfoImageCardsItemModel from a list of bottom-info image cards, with one card
 * model per input card in input order. mapCards numbers each card by its index and hands it to
 * mapCard. It also passes along the parent position, the favorites list and the three listeners,
 * which every card shares. mapCard asks the injected FavoriteStateMapper for the card's state and
 * reduces it to a boolean.
 */
package app.mapper

import app.card.model.BottomInfoImageCardItemModel
import app.content.BottomInfoImageCardsContentElement
import app.content.mapper.FavoriteStateMapper
import app.favorite.listener.FavorizationListener
import app.favorite.state.FavoriteState
import app.feed.items.BottomInfoImageCardsItemModel
import de.braletix.app.data.favorite.model.Favorite

class CardListMapper(private val mapFavoriteState: FavoriteStateMapper) {

    private fun mapCard(parentPosition: Int,
                        position: Int,
                        card: BottomInfoImageCardsContentElement.BottomInfoImageCard,
                        favorites: List<Favorite>,
                        clickListener: BottomInfoImageCardItemModel.ClickListener,
                        scrollListener: BottomInfoImageCardItemModel.ScrollListener,
                        favorizationListener: FavorizationListener): BottomInfoImageCardItemModel {
        // Only FavoriteState.FAVORED counts as a favorite, and any other returned state yields
        // false. The full favorites list is passed for each card, so the lookup runs once per
        // card.
        val favorized = mapFavoriteState.findFavoriteState(card.favorizationContentId, favorites) == FavoriteState.FAVORED
        return BottomInfoImageCardItemModel(
                bottomImageUrl = card.bottomImage,
                bottomSubtitle = card.bottomSubtitle,
                bottomTitle = card.bottomTitle,
                favorizationContentId = card.favorizationContentId,
                imageUrl = card.image,
                isFavorite = favorized,
                itemPosition = position,
                parentPosition = parentPosition,
                targetUrl = card.target,
                title = card.title,
                trackingData = card.trackingData?.fragments?.trackingData,
                clickListener = clickListener,
                scrollListener = scrollListener,
                favorizationListener = favorizationListener)
    }

    fun mapCards(parentPosition: Int,
                 cards: List<BottomInfoImageCardsContentElement.BottomInfoImageCard>,
                 favorites: List<Favorite>,
                 clickListener: BottomInfoImageCardItemModel.ClickListener,
                 scrollListener: BottomInfoImageCardItemModel.ScrollListener,
                 favorizationListener: FavorizationListener): BottomInfoImageCardsItemModel {
        // itemPosition is the index within this card list (0 for the first card), while
        // parentPosition is the same for every card. An empty card list gives a model with no
        // cards.
        val items = cards
                .mapIndexed { index, card ->
                    mapCard(parentPosition, index, card, favorites, clickListener, scrollListener, favorizationListener)
                }
        return BottomInfoImageCardsItemModel(
                cards = items
        )
    }
}
