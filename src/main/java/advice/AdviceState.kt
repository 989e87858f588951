package advice

import app.gateway.model.AdviceGatewayOptionItemModel
import app.gateway.model.AdviceGatewayRatingBannerItemModel
import app.ui.model.ItemModel.DisclaimerItemModel

/**
 * What the advice screen shows: the rating banner, the channel options and the disclaimer from the
 * settings; changed is true once a tap left some option selected.
 */
data class AdviceState(
    val rating: AdviceGatewayRatingBannerItemModel? = null,
    val disclaimer: DisclaimerItemModel? = null,
    val changed: Boolean = false,
    val options: List<AdviceGatewayOptionItemModel> = emptyList(),
)
