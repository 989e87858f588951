package app.reviews

import app.advice.AdviceItemModel
import app.messagestatus.MessageDisplayStatus
import app.textfactory.TextFactory
import app.widget.WidgetId
import app.widget.data.AdviceWidgetData
import de.braletix.app.data.graphql.type.MessageStatus

class MessageMapper {

    /**
     * True when no status was recorded yet (null) or the recorded one differs from status.
     */
    private fun AdviceWidgetData.isStatusChanged(status: MessageDisplayStatus) =
        isVisible == null || status != isVisible

    /**
     * Never returns null and every item is visible. lastAnimatedStatus holds a MessageStatus
     * ordinal, so reordering that enum's constants changes which branch matches. Any value other
     * than RECEIVED or INPROGRESS, including unknown ones, falls into the REPLIED branch.
     */
    fun map(data: AdviceWidgetData, position: Int): AdviceItemModel.AdviceStatusItemModel =
        when (data.lastAnimatedStatus) {
            // A null bottomText becomes an empty footer text in every branch.
            MessageStatus.RECEIVED.ordinal -> AdviceItemModel.AdviceStatusItemModel(
                id = WidgetId(data.id),
                isVisible = true,
                statusChanged = MessageDisplayStatus.RECEIVED.let {
                    data.isStatusChanged(it)
                },
                title = TextFactory.create(data.description),
                footer = AdviceItemModel.Footer.TextFooter(TextFactory.create(data.bottomText ?: "")),
                status = MessageDisplayStatus.RECEIVED,
                state = TextFactory.create(data.state),
                stateHeadline = data.stateHeadline,
                targetUrl = TextFactory.create(data.targetUrl),
                trackingData = data.title,
                itemPosition = position
            )
            // Same fields as RECEIVED; only the display status differs.
            MessageStatus.INPROGRESS.ordinal -> AdviceItemModel.AdviceStatusItemModel(
                id = WidgetId(data.id),
                isVisible = true,
                statusChanged = MessageDisplayStatus.IN_PROGRESS.let {
                    data.isStatusChanged(it)
                },
                title = TextFactory.create(data.description),
                footer = AdviceItemModel.Footer.TextFooter(TextFactory.create(data.bottomText ?: "")),
                status = MessageDisplayStatus.IN_PROGRESS,
                state = TextFactory.create(data.state),
                stateHeadline = data.stateHeadline,
                targetUrl = TextFactory.create(data.targetUrl),
                trackingData = data.title,
                itemPosition = position
            )
            else -> AdviceItemModel.AdviceStatusItemModel(
                id = WidgetId(data.id),
                isVisible = true,
                statusChanged = MessageDisplayStatus.REPLIED.let {
                    // Only this branch uses a button footer, labelled with stateHeadline or empty
                    // when that is null.
                    data.isStatusChanged(it)
                },
                title = TextFactory.create(data.description),
                footer = AdviceItemModel.Footer.ButtonFooter(text = TextFactory.create(data.bottomText ?: ""),
                    isVisible = true, truncate = false, buttonText = data.stateHeadline ?: "",
                    onButtonClick = null),
                status = MessageDisplayStatus.REPLIED,
                state = TextFactory.create(data.state),
                stateHeadline = data.stateHeadline,
                targetUrl = TextFactory.create(data.targetUrl),
                trackingData = data.title,
                itemPosition = position
            )
        }
}
