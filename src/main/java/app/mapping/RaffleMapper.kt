/*
 * Converts a RaffleState into a RaffleViewState, choosing the result by the state's type. A
 * content-page state is mapped like other content pages: the header mapper builds the header, the
 * list mapper builds the elements, and both go into a RaffleContentPage. A status-info state
 * becomes a single status button built by StatusInfoButtonFactory, with this class supplying the
 * rule from severity to icon. The listeners are passed through unchanged, so the resulting views
 * report back to the caller.
 */
package app.mapping

import app.card.model.ValneVoItemItemModel
import app.content.mapper.ClickListener
import app.content.mapper.ContentListMapper
import app.content.mapper.ScrollListener
import app.error.RaffleState
import app.favorite.listener.FavorizationListener
import app.favorite.state.FavoriteState
import app.widget.data.RaffleViewState
import de.braletix.app.data.graphql.type.NoticeSeverity
import statusinfo.StatusInfoButtonFactory
import statusinfo.ErrorCodeMapping
import statusinfo.ErrorCodeMapping.StatusIcon
import di.CatchViewDrawables
import map.header.MapHeaderListener
import map.header.MapHeaderMapper
import progress.ProgressButtonListener

class RaffleMapper(
    private val mapHeader: MapHeaderMapper,
    private val mapElements: ContentListMapper,
    private val mapStatusInfo: StatusInfoButtonFactory) {

    fun mapRaffle(raffle: RaffleState,
                  selectedItemIndex: Int?,
                  headerListener: MapHeaderListener,
                  elementClickListener: ClickListener,
                  elementScrollListener: ScrollListener,
                  favorizationListener: FavorizationListener,
                  valneVoChangeListener: ValneVoItemItemModel.ValneVoListener,
                  interactionStateDefaultListener: ProgressButtonListener): RaffleViewState {
        // The when has no else branch, so a new RaffleState subtype needs its own branch here.
        return when (raffle) {
            is RaffleState.RaffleContentPageBunch -> {
                // The page is read from the intro's contentPage fragment rather than directly from
                // the content.
                val apiContent = raffle.content.intro.fragments.contentPage
                val uiHeader = mapHeader.map(apiContent.header.fragments.contentHeader, headerListener)
                val uiElements = mapElements.mapElements(
                    raffle.closableIds,
                    apiContent.elements.map { it.fragments.contentElement },
                    raffle.feedback,
                    raffle.favorites,
                    selectedItemIndex,
                    elementClickListener,
                    elementScrollListener,
                    favorizationListener,
                    valneVoChangeListener
                )
                // The favorite state is fixed at NOT_FAVORABLE whatever the favorites contain,
                // though the favorization content id is still carried.
                RaffleViewState.RaffleContentPage(
                    uiHeader,
                    uiElements,
                    apiContent.favorizationContentId,
                    FavoriteState.NOT_FAVORABLE,
                    apiContent.trackingData?.fragments?.trackingData
                )
            }
            is RaffleState.RaffleStatusInfoBunch -> RaffleViewState.RaffleViewStatePage(
                mapStatusInfo.createButton(
                    statusInfo = raffle.statusInfo,
                    listener = interactionStateDefaultListener,
                    mapIcon = ErrorCodeMapping(::mapRaffleStatusIcon)
                )
            )
        }
    }

    /**
     * SUCCESS uses the generic success drawable rather than a raffle-specific one; a null
     * severity, or any severity not listed, gives null.
     */
    private fun mapRaffleStatusIcon(severity: NoticeSeverity?): StatusIcon? =
        when (severity) {
            NoticeSeverity.EXPIRED -> StatusIcon.Image(CatchViewDrawables.statusExpired)
            NoticeSeverity.WARNING -> StatusIcon.Image(CatchViewDrawables.statusWarning)
            NoticeSeverity.ERROR -> StatusIcon.Image(CatchViewDrawables.statusError)
            NoticeSeverity.SUCCESS -> StatusIcon.Image(CatchViewDrawables.genericSuccessIcon)
            else -> null
        }

}
