/*
 * Turns the settings query's solution-gateway options into option item models, wrapping the image
 * and badge strings as URL image sources and leaving every option unselected.
 */
package app.mapping2

import app.gateway.model.SolutionGatewayOptionItemModel
import app.graphql.GetSettingsQuery
import app.imaging.ImageSource

class SettingsMapper {
    fun mapSettings(settings: GetSettingsQuery.Settings): List<SolutionGatewayOptionItemModel> {
        return settings.solutionGateway.options.map {
            SolutionGatewayOptionItemModel(
                type = it.type,
                image = ImageSource.Url(it.image),
                badge = it.badge.let { badge ->
                    badge?.let {
                        // A null badge stays null; only a badge string that is present becomes a
                        // URL source.
                        ImageSource.Url(badge)
                    }
                },
                title = it.title,
                description = it.description,
                isSelected = false
            )
        }
    }
}
