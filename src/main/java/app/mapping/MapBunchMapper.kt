/*
 * Turns a ContentBunch into a ContentUiBunch for display by combining three collaborators: the
 * header mapper builds the header, the list mapper builds the element list, and the favorite-state
 * mapper works out the page's favorite state. The bunch's closable ids, feedback and favorites go
 * into the list mapper together with the API elements. The listeners pass through unchanged, so UI
 * events reach the caller.
 */
package app.mapping

import app.card.model.ValneVoItemItemModel
import app.content.mapper.ClickListener
import app.content.mapper.ContentListMapper
import app.content.mapper.FavoriteStateMapper
import app.content.mapper.ScrollListener
import app.data.content.ContentBunch
import app.favorite.listener.FavorizationListener
import app.widget.data.ContentUiBunch
import map.header.MapHeaderListener
import map.header.MapHeaderMapper

class MapBunchMapper(private val mapHeader: MapHeaderMapper,
                     private val mapElements: ContentListMapper,
                     private val mapFavoriteState: FavoriteStateMapper) {

    fun mapBunch(
        bunch: ContentBunch,
        selectedItemIndex: Int?,
        headerListener: MapHeaderListener,
        elementClickListener: ClickListener,
        elementScrollListener: ScrollListener,
        favorizationListener: FavorizationListener,
        valneVoChangeListener: ValneVoItemItemModel.ValneVoListener
    ): ContentUiBunch {
        val apiContent = bunch.content
        val uiHeader = mapHeader.map(apiContent.header.fragments.contentHeader, headerListener)
        // Each API element is unwrapped to its contentElement fragment before mapping; a null
        // selectedItemIndex is passed on as null.
        val uiElements = mapElements.mapElements(
            bunch.closableIds,
            apiContent.elements.map { it.fragments.contentElement },
            bunch.feedback,
            bunch.favorites,
            selectedItemIndex,
            elementClickListener,
            elementScrollListener,
            favorizationListener,
            valneVoChangeListener
        )
        // The same favorizationContentId is both stored and looked up in bunch.favorites for the
        // favorite state; tracking data is null when the content has none.
        return ContentUiBunch(
            uiHeader,
            uiElements,
            apiContent.favorizationContentId,
            mapFavoriteState.findFavoriteState(
                apiContent.favorizationContentId,
                bunch.favorites
            ),
            apiContent.trackingData?.fragments?.trackingData
        )
    }
}
