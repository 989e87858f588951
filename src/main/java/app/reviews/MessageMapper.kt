/*
 * Builds one AdviceStatusItemModel for a list position from an AdviceWidgetData, choosing the
 * display status from the integer state field. RECEIVED and INPROGRESS each get their own display
 * status and a plain text footer. Any other state value becomes REPLIED with an enabled button
 * footer that opens targetUrl. Across all three, a null bottomText becomes an empty string, and
 * the animate flag comes from comparing the chosen status with lastAnimatedStatus.
 */
package app.reviews

import app.advice.AdviceItemModel
import app.claim.ClaimStatus as MessageDisplayStatus
import app.text.TextWrapperFactory as TextFactory
import app.widget.WidgetId
import app.widget.data.AdviceWidgetData
import de.braletix.app.data.graphql.type.MessageStatus

class MessageMapper {

    /**
     * True when nothing has been animated yet or the status moved; e.g. last IN_PROGRESS with new
     * REPLIED gives true, while RECEIVED then RECEIVED gives false.
     */
    private fun AdviceWidgetData.isStatusChanged(status: MessageDisplayStatus) =
        lastAnimatedStatus == null || status != lastAnimatedStatus

    /**
     * The position is copied unchanged into widgetPosition, and every branch sets isVisible to
     * true.
     */
    fun map(data: AdviceWidgetData, position: Int): AdviceItemModel.AdviceStatusItemModel =
        when (data.state) {
            // state is matched against MessageStatus ordinals, so reordering that enum's entries
            // silently changes which branch a stored value takes.
            MessageStatus.RECEIVED.ordinal -> AdviceItemModel.AdviceStatusItemModel(
                id = WidgetId(data.id),
                isVisible = true,
                animate = MessageDisplayStatus.RECEIVED.let {
                    data.isStatusChanged(it)
                },
                descriptionHtml = TextFactory.create(data.description),
                footer = AdviceItemModel.Footer.TextFooter(TextFactory.create(data.bottomText ?: "")),
                status = MessageDisplayStatus.RECEIVED,
                title = TextFactory.create(data.title),
                stateHeadline = TextFactory.create(data.stateHeadline),
                targetUrl = data.targetUrl,
                trackingData = data.trackingData,
                widgetPosition = position
            )
            MessageStatus.INPROGRESS.ordinal -> AdviceItemModel.AdviceStatusItemModel(
                id = WidgetId(data.id),
                isVisible = true,
                animate = MessageDisplayStatus.IN_PROGRESS.let {
                    data.isStatusChanged(it)
                },
                descriptionHtml = TextFactory.create(data.description),
                footer = AdviceItemModel.Footer.TextFooter(TextFactory.create(data.bottomText ?: "")),
                status = MessageDisplayStatus.IN_PROGRESS,
                title = TextFactory.create(data.title),
                stateHeadline = TextFactory.create(data.stateHeadline),
                targetUrl = data.targetUrl,
                trackingData = data.trackingData,
                widgetPosition = position
            )
            else -> AdviceItemModel.AdviceStatusItemModel(
                id = WidgetId(data.id),
                isVisible = true,
                animate = MessageDisplayStatus.REPLIED.let {
                    // Unknown or future state integers also land here and show as REPLIED with a
                    // button that links to targetUrl, or to an empty string when it is null.
                    data.isStatusChanged(it)
                },
                descriptionHtml = TextFactory.create(data.description),
                footer = AdviceItemModel.Footer.ButtonFooter(title = TextFactory.create(data.bottomText ?: ""),
                    enabled = true, progress = false, targetUrl = data.targetUrl ?: "",
                    drawableId = null),
                status = MessageDisplayStatus.REPLIED,
                title = TextFactory.create(data.title),
                stateHeadline = TextFactory.create(data.stateHeadline),
                targetUrl = data.targetUrl,
                trackingData = data.trackingData,
                widgetPosition = position
            )
        }
}
