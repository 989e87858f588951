/*
 * Turns an image card pages element into an ImageCardPagesItemModel holding one
 * ImageCardPageItemModel per page, in page order. For each page, mapList resolves the favorite
 * state through FavoriteStateMapper. It passes that state, the page index and the element-wide
 * unlimitedText flag to mapItem. mapItem reads the remaining fields from the page and converts any
 * content chip through the injected ChipMapper.
 */
package app.mapper

import app.card.model.ImageCardPageItemModel
import app.content.ImageCardPagesContentElement
import app.content.mapper.FavoriteStateMapper
import app.favorite.listener.FavorizationListener
import app.favorite.state.FavoriteState
import app.feed.items.ImageCardPagesItemModel
import de.braletix.app.data.favorite.model.Favorite

class ResultListMapper(private val mapContentChip: ChipMapper,
                       private val mapFavoriteState: FavoriteStateMapper) {

    /**
     * The favorization id and the already resolved favorite state arrive as parameters. isFavorite
     * is true only for FavoriteState.FAVORED and false for every other state.
     */
    private fun mapItem(parentPosition: Int,
                        itemPosition: Int,
                        page: ImageCardPagesContentElement.Page,
                        favorizationContentId: String?,
                        favoriteState: FavoriteState,
                        clickListener: ImageCardPageItemModel.ClickListener,
                        scrollListener: ImageCardPageItemModel.ScrollListener,
                        favorizationListener: FavorizationListener,
                        expand: Boolean): ImageCardPageItemModel = with(page) {
        // A page without a chip gets a null chip; otherwise ChipMapper builds the chip model. The
        // expand flag becomes unlimitedDescription.
        ImageCardPageItemModel(
                chip = chip?.fragments?.contentChip?.let { mapContentChip.mapChip(it) },
                description = description,
                favorizationContentId = favorizationContentId,
                imageUrl = image,
                isFavorite = favoriteState == FavoriteState.FAVORED,
                itemPosition = itemPosition,
                parentPosition = parentPosition,
                targetUrl = target,
                title = title,
                trackingData = trackingData?.fragments?.trackingData,
                unlimitedDescription = expand,
                clickListener = clickListener,
                scrollListener = scrollListener,
                favorizationListener = favorizationListener
        )
    }

    fun mapList(parentPosition: Int,
                element: ImageCardPagesContentElement,
                favorites: List<Favorite>,
                clickListener: ImageCardPageItemModel.ClickListener,
                scrollListener: ImageCardPageItemModel.ScrollListener,
                favorizationListener: FavorizationListener): ImageCardPagesItemModel {
        // All pages share the parent position, the listeners and the element's unlimitedText flag,
        // so either every page shows an unlimited description or none does. itemPosition is the
        // page index, for example 0, 1 and 2 for three pages.
        return ImageCardPagesItemModel(
                pages = element.pages.mapIndexed { index, page ->
                    mapItem(parentPosition,
                            index,
                            page,
                            page.favorizationContentId,
                            mapFavoriteState.findFavoriteState(page.favorizationContentId, favorites),
                            clickListener,
                            scrollListener,
                            favorizationListener,
                            element.unlimitedText)
                })
    }
}
