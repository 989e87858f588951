/*
 * Builds a TopImageCardListItemModel from a top image cards element: an optional headline plus one
 * TopImageCardItemModel per card. mapSlides numbers the cards by index and passes the element's
 * position to mapSlide as parentPosition. mapSlide looks up each card's favorite state through
 * FavoriteStateMapper and picks the card image through mapIcon. The listeners and the favorites
 * list are shared by all cards.
 */
package app.mapper

import app.card.model.TopImageCardItemModel
import app.content.TopImageCardsContentElement
import app.content.mapper.FavoriteStateMapper
import app.favorite.listener.FavorizationListener
import app.favorite.state.FavoriteState
import app.feed.items.TopImageCardListItemModel
import app.imaging.ImageSource
import de.braletix.app.data.favorite.model.Favorite
import di.CatchViewDrawables

class SlideGroupMapper(private val mapFavoriteState: FavoriteStateMapper) {

    private fun mapSlide(
            parentPosition: Int,
            position: Int,
            card: TopImageCardsContentElement.TopImageCard,
            favorites: List<Favorite>,
            clickListener: TopImageCardItemModel.TopImageCardClickListener,
            scrollListener: TopImageCardItemModel.TopImageCardScrollListener,
            favorizationListener: FavorizationListener
    ): TopImageCardItemModel {
        // Reduces the looked-up state to a boolean that is true only for FavoriteState.FAVORED.
        val favorized = mapFavoriteState.findFavoriteState(card.favorizationContentId, favorites) == FavoriteState.FAVORED
        // image always holds a source, either a URL or the placeholder. iconUrl may be null, and
        // hasIcon records whether it is set. Chip icon and chip title are null when the card has
        // no chip.
        return TopImageCardItemModel(
                favorizationContentId = card.favorizationContentId,
                isFavorite = favorized,
                title = card.title,
                teaserText = card.teaserText,
                centerImageUrl = card.centerImage,
                image = mapIcon(card),
                iconUrl = card.icon,
                hasIcon = card.icon != null,
                chipIconUrl = card.chip?.fragments?.contentChip?.icon,
                chipTitle = card.chip?.fragments?.contentChip?.title,
                targetUrl = card.target,
                trackingData = card.trackingData?.fragments?.trackingData,
                clickListener = clickListener,
                scrollListener = scrollListener,
                itemPosition = position,
                parentPosition = parentPosition,
                favorizationListener = favorizationListener
        )
    }

    // Falls back to a bundled placeholder drawable when the card has no image URL.
    private fun mapIcon(card: TopImageCardsContentElement.TopImageCard): ImageSource {
        return card.image?.let {
            ImageSource.Url(it)
        } ?: ImageSource.Resource(CatchViewDrawables.imagePlaceholder)
    }

     /**
      * hasTitle is true exactly when headline is non-null. Each card's itemPosition is its index,
      * and its parentPosition is the given position. The return type is inferred from the
      * expression body.
      */
     fun mapSlides(
             position: Int,
             element: TopImageCardsContentElement,
             favorites: List<Favorite>,
             clickListener: TopImageCardItemModel.TopImageCardClickListener,
             scrollListener: TopImageCardItemModel.TopImageCardScrollListener,
             favorizationListener: FavorizationListener) = TopImageCardListItemModel(
                 title = element.headline,
                 hasTitle = element.headline != null,
                 cards = element.topImageCards.mapIndexed { index, card->
                     mapSlide(position, index, card, favorites, clickListener, scrollListener, favorizationListener)
                 }
     )
}
