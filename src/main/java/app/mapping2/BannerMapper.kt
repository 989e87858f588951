/*
 * Builds the rating banner model from a settings banner, keeping the raw rating and also a
 * locale-formatted copy of it for display.
 */
package app.mapping2

import app.di13.ViewIds2
import app.gateway.model.AdviceGatewayRatingBannerItemModel
import app.graphql.GetSettingsQuery
import app.text.TextWrapper
import di.StringIds
import java.text.NumberFormat

class BannerMapper {
    fun mapBanner(
        banner: GetSettingsQuery.Banner,
    ): AdviceGatewayRatingBannerItemModel {
        // Uses the default locale, so a rating of 4.5 becomes "4,5" under a German locale.
        val rating = NumberFormat.getInstance().format(banner.rating)
        return AdviceGatewayRatingBannerItemModel(
            text = TextWrapper(
                id = StringIds.textTemplate,
                args = arrayOf(banner.text),
            ),
            rating = banner.rating,
            ratingText = TextWrapper(
                id = ViewIds2.ratingText,
                args = arrayOf(rating),
            ),
        )
    }
}
