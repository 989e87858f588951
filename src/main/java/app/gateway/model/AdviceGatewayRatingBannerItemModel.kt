/*
 * Plain data for a rating banner: text, numeric rating and rating text.
 */
package app.gateway.model

import app.text.TextWrapper

data class AdviceGatewayRatingBannerItemModel(
    val text: TextWrapper,
    val rating: Double,
    val ratingText: TextWrapper
)
