/*
 * Plain data for one selectable advice option row, keyed by its ChannelType.
 */
package app.gateway.model

import app.imaging.ImageSource
import de.braletix.app.data.graphql.type.ChannelType

data class AdviceGatewayOptionItemModel(
    val image: ImageSource,
    val title: String,
    val description: String?,
    val type: ChannelType,
    val isSelected: Boolean
)
