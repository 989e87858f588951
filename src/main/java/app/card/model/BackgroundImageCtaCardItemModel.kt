/*
 * Holds one background-image card with a title, a description and a call-to-action button, and
 * passes itself to its listeners on click or scroll. The private style integer is exposed only as
 * four flags, and a value matching none of the ButtonStyle constants leaves all four false.
 */
package app.card.model

import app.favorite.state.CardEntry
import di.ButtonStyle
import app.content.TrackingData

data class BackgroundImageCtaCardItemModel(
    val parentPosition: Int,
    val itemPosition: Int,
    val imageUrl: String,
    val title: String,
    val description: String,
    private val buttonStyle: Int,
    val buttonTitle: String,
    val targetUrl: String,
    val trackingData: TrackingData?,
    val clickListener: BackgroundImageCtaCardItemModel.ClickListener,
    private val scrollListener: BackgroundImageCtaCardItemModel.ScrollListener
) : CardEntry {

    override val viewType = 1
    val isPrimaryButton = buttonStyle == ButtonStyle.PRIMARY
    val isSecondaryButton = buttonStyle == ButtonStyle.SECONDARY
    val isTertiaryButton = buttonStyle == ButtonStyle.TERTIARY
    val isLinkButton = buttonStyle == ButtonStyle.LINK


    /**
     * Hands over this model itself so the listener can read its positions and tracking data.
     */
    fun notifyScrolled() {
        scrollListener.onScrolled(this)
    }

    interface ScrollListener {

        fun onScrolled(model: BackgroundImageCtaCardItemModel)

    }

    interface ClickListener {

        fun onClick(model: BackgroundImageCtaCardItemModel)

    }

}
