/*
 * Plain data for one selectable solution option, keyed by RoomType, with URL images and an
 * optional badge.
 */
package app.gateway.model

import app.imaging.ImageSource
import de.braletix.app.data.graphql.type.RoomType

data class SolutionGatewayOptionItemModel(
    val type: RoomType,
    val image: ImageSource.Url,
    val badge: ImageSource.Url?,
    val title: String,
    val description: String,
    val isSelected: Boolean
)
