/*
 * Maps each settings option to an option item model in the same order, loading its image by URL
 * and starting every item unselected.
 */
package app.mapping2

import app.gateway.model.AdviceGatewayOptionItemModel
import app.graphql.GetSettingsQuery
import app.imaging.ImageSource

class OptionMapper {
    fun mapOptions(options: List<GetSettingsQuery.Option>) =
        options.map { option ->
            AdviceGatewayOptionItemModel(
                description = option.description,
                image = ImageSource.Url(option.image),
                title = option.title,
                type = option.type,
                isSelected = false,
            )
        }
}
