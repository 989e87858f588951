/*
 * Models the advice widget's cards as a closed set of two data classes, a claim-status card and a
 * rating card, which share visibility, title, footer and tracking data and take their widget
 * position from WidgetItemModel. As data classes, two items compare equal when all their
 * constructor values match.
 */
package app.advice

import app.content.TrackingData
import app.text.TextWrapper
import app.claim.ClaimStatus
import app.widget.WidgetId
import de.braletix.app.data.graphql.type.ContactChannel

sealed class AdviceItemModel : WidgetItemModel {

    abstract val isVisible: Boolean
    abstract val title: TextWrapper
    /**
     * Never null, so each card must pick one Footer, either plain text or a button.
     */
    abstract val footer: Footer
    abstract val trackingData: TrackingData?

    data class AdviceStatusItemModel(
        val id: WidgetId,
        override val footer: Footer,
        override val isVisible: Boolean,
        override val title: TextWrapper,
        override val trackingData: TrackingData?,
        override val widgetPosition: Int,
        val animate: Boolean,
        val additionalStartDelay: Int = 0,
        val descriptionHtml: TextWrapper?,
        val stateHeadline: TextWrapper,
        val status: ClaimStatus,
        val targetUrl: String? = null
    ) : AdviceItemModel()

    /**
     * The rating options and the ratings are plain Ints, and nothing here checks their range.
     */
    data class AdviceRatingItemModel(
        val id: WidgetId,
        override val footer: Footer,
        override val isVisible: Boolean,
        override val title: TextWrapper,
        override val trackingData: TrackingData?,
        override val widgetPosition: Int,
        val issueId: String,
        val issueType: ContactChannel,
        val firstRatingOption: Int,
        val secondRatingOption: Int,
        val firstRating: Int,
        val secondRating: Int
    ) : AdviceItemModel()

    sealed class Footer {
        data class TextFooter(val text: TextWrapper) : Footer()

        // Unlike the status card's optional targetUrl, a button footer always needs a target.
        data class ButtonFooter(
            val drawableId: Int?,
            val enabled: Boolean,
            val progress: Boolean,
            val targetUrl: String,
            val title: TextWrapper
        ) : Footer()
    }
}
