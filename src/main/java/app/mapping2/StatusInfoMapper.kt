package app.mapping2

import app.advice.AdviceItemModel
import app.inquiry3.InquirySendAnimationContent
import animation.InquirySendAnimationIcons
import de.braletix.app.data.graphql.type.MessageStatus
import app.content.AdviceMailStatusWidget
import app.content.WidgetStatusInfo
import status.AdviceStatus
import app.text.TextWrapperFactory
import app.widget.WidgetId

class StatusInfoMapper {

    /**
     * Used only when the widget carries an advice mail status; the item always animates and sits
     * at position 0.
     */
    private fun createStatusItem(
        mailStatusWidget: AdviceMailStatusWidget,
        statusInfo: WidgetStatusInfo,
    ): InquirySendAnimationContent {
        return InquirySendAnimationContent(
            item =
                AdviceItemModel.AdviceStatusItemModel(
                    itemId = WidgetId(mailStatusWidget.id),
                    widgetPosition = 0,
                    visible = true,
                    descriptionHtml = TextWrapperFactory.create(mailStatusWidget.description),
                    footer = AdviceItemModel.Footer.TextFooter(TextWrapperFactory.create(mailStatusWidget.bottomText)),
                    targetUrl = null,
                    stateHeadline = TextWrapperFactory.create(mailStatusWidget.stateHeadline),
                    status = when (mailStatusWidget.adviceMailState) {
                        // UNKNOWN__ stands for a server status this client's enum lacks and is
                        // shown as received.
                        MessageStatus.UNKNOWN__, MessageStatus.RECEIVED  -> AdviceStatus.RECEIVED
                        MessageStatus.INPROGRESS -> AdviceStatus.IN_PROGRESS
                        MessageStatus.REPLIED -> AdviceStatus.REPLIED
                    },
                    title = TextWrapperFactory.create(mailStatusWidget.title),
                    animate = true,
                    additionalStartDelay = 500,
                ),
            buttonTitle = statusInfo.primaryButton?.fragments?.styledLink?.title?.let {
                TextWrapperFactory.create(it)
            },
            icon = InquirySendAnimationIcons.toIconRes(statusInfo.iconType),
            description = statusInfo.message?.let { TextWrapperFactory.create(it) },
            title = statusInfo.title?.let { TextWrapperFactory.create(it) },
        )
    }

    fun toStatusItem(statusInfo: WidgetStatusInfo): InquirySendAnimationContent {
        // Any missing fragment along this chain falls back to content without a status item.
        return statusInfo.widget.fragments.widget.fragments.fields?.onAdviceMailStatusWidget?.fragments?.adviceMailStatusWidget?.let {
            createStatusItem(
                it,
                statusInfo,
            )
        } ?: InquirySendAnimationContent(
            buttonTitle = statusInfo.primaryButton?.fragments?.styledLink?.title?.let {
                TextWrapperFactory.create(it)
            },
            icon = InquirySendAnimationIcons.toIconRes(statusInfo.iconType),
            description = statusInfo.message?.let { TextWrapperFactory.create(it) },
            title = statusInfo.title?.let { TextWrapperFactory.create(it) },
        )
    }
}
