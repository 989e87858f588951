/*
 * Groups a header with its list items, the favorite state, a nullable content id for favoriting
 * and optional tracking data.
 */
package app.widget.data

import app.content.TrackingData
import app.favorite.state.FavoriteState
import app.favorite.state.ListItem
import app.home.model2.HeaderContainer

data class ContentUiBunch(
    val header: HeaderContainer,
    val content: List<ListItem>,
    val favorizationContentId: String?,
    val favoriteState: FavoriteState,
    val trackingData: TrackingData?
)
