/*
 * Models raffle screen states. Every state exposes a ViewItem, and a status page simply passes one
 * through.
 */
package app.widget.data

import app.content.TrackingData
import app.favorite.state.FavoriteState
import app.favorite.state.ListItem
import app.home.model2.HeaderContainer
import progress.ViewItem

sealed class RaffleViewState(
    val viewState: ViewItem
) {
    class RaffleViewStatePage(
        viewState: ViewItem
    ) : RaffleViewState(viewState)


    /**
     * Carries the same fields as ContentUiBunch. Its base viewState is always ViewItem.EmptyItem.
     */
    data class RaffleContentPage(
        val header: HeaderContainer,
        val content: List<ListItem>,
        val favorizationContentId: String?,
        val favoriteState: FavoriteState,
        val trackingData: TrackingData?,
    ) : RaffleViewState(ViewItem.EmptyItem)
}
