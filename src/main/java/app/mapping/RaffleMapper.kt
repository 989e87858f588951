package app.mapping

import app.card.model.ValneVoItemModel
import app.content.mapper.ClickListener
import app.content.mapper.ContentListMapper
import app.content.mapper.ScrollListener
import app.error.RaffleState
import app.favorite.listener.FavorizationListener
import app.favorite.state.FavoriteState
import app.widget.data.RaffleViewState
import de.braletix.app.data.graphql.type.StatusInfoIconType
import statusinfo.StatusInfoButtonFactory
import de.braletix.app.shared.status.StatusInfoIconMapper
import de.braletix.app.shared.status.StatusInfoIconMapper.StatusInfoIconContent
import di.CatchViewDrawables
import app.injection.ListItem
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
                  valneVoChangeListener: ValneVoItemModel.ValneVoListener,
                  interactionStateDefaultListener: ProgressButtonListener): RaffleViewState {
        // This is an expression with no else, so a new RaffleState subtype needs its own branch.
        return when (raffle) {
            is RaffleState.ContentPageBunch -> {
                // Raffle content sits one level deeper than a plain bunch, under
                // feedback.content.content.
                val apiContent = raffle.content.feedback.content.content
                val uiHeader = mapHeader.map(apiContent.header.content.content, headerListener)
                val uiElements = mapElements.mapElements(
                    raffle.closableIds,
                    apiContent.elements.map { it.fragments.elementFragment },
                    raffle.feedback,
                    raffle.favorites,
                    selectedItemIndex,
                    elementClickListener,
                    elementScrollListener,
                    favorizationListener,
                    valneVoChangeListener
                )
                RaffleViewState.RaffleContentPage(
                    uiHeader,
                    uiElements,
                    apiContent.favorizationContentId,
                    FavoriteState.NOT_FAVORABLE,
                    apiContent.trackingData?.fragments?.trackingData
                )
            }
            is RaffleState.StatusInfoBunch -> RaffleViewState.RaffleViewStatePage(
                mapStatusInfo.createStatusInfoButton(
                    status = raffle.statusInfo,
                    listener = interactionStateDefaultListener,
                    iconMapper = StatusInfoIconMapper(::mapRaffleStatusIcon)
                )
            )
        }
    }

    /**
     * EXPIRED, WARNING and ERROR map to coloured drawables, while SUCCESS maps to a plain icon. A
     * null severity or any other type gives null.
     */
    private fun mapRaffleStatusIcon(severity: StatusInfoIconType?) =
        when (severity) {
            StatusInfoIconType.EXPIRED -> StatusInfoIconContent.Colored(CatchViewDrawables.statusExpired)
            StatusInfoIconType.WARNING -> StatusInfoIconContent.Colored(CatchViewDrawables.statusWarning)
            StatusInfoIconType.ERROR -> StatusInfoIconContent.Colored(CatchViewDrawables.statusError)
            StatusInfoIconType.SUCCESS -> StatusInfoIconContent.Icon(ListItem.statusSuccess)
            else -> null
        }

}
