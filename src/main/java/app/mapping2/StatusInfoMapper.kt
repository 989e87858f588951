/*
 * Builds the send animation content from a WidgetStatusInfo. The button title, icon, description
 * and title come straight from the status info, each null when its source is null. When the widget
 * carries an advice mail status fragment, createStatusItem also adds an animated advice status
 * item built from that fragment. If any link in that nested chain is null, toStatusItem falls back
 * to the animation fields alone.
 */
package app.mapping2

import app.advice.AdviceItemModel
import app.inquiry3.InquirySendAnimationContent
import animation.InquirySendAnimationIcons
import de.braletix.app.data.graphql.type.MessageStatus
import app.content.AdviceMailStatusWidget
import app.content.WidgetStatusInfo
import app.claim.ClaimStatus
import app.text.TextWrapperFactory
import app.widget.WidgetId

class StatusInfoMapper {

    private fun createStatusItem(
        mailStatusWidget: AdviceMailStatusWidget,
        statusInfo: WidgetStatusInfo,
    ): InquirySendAnimationContent {
        // The advice item is fixed at position 0, always visible, animated and without tracking
        // data or target link.
        return InquirySendAnimationContent(
            adviceWidgetItemModel =
                AdviceItemModel.AdviceStatusItemModel(
                    id = WidgetId(mailStatusWidget.id),
                    widgetPosition = 0,
                    isVisible = true,
                    trackingData = null,
                    descriptionHtml = TextWrapperFactory.create(mailStatusWidget.description),
                    footer = AdviceItemModel.Footer.TextFooter(TextWrapperFactory.create(mailStatusWidget.bottomText)),
                    targetUrl = null,
                    stateHeadline = TextWrapperFactory.create(mailStatusWidget.stateHeadline),
                    status = when (mailStatusWidget.adviceMailState) {
                        // The generated UNKNOWN__ constant is grouped with RECEIVED, so a status
                        // this client does not recognise still shows as received.
                        MessageStatus.UNKNOWN__, MessageStatus.RECEIVED  -> ClaimStatus.RECEIVED
                        MessageStatus.INPROGRESS -> ClaimStatus.IN_PROGRESS
                        MessageStatus.REPLIED -> ClaimStatus.REPLIED
                    },
                    title = TextWrapperFactory.create(mailStatusWidget.title),
                    animate = true,
                    additionalStartDelay = 500,
                ),
            animationButton = statusInfo.primaryButton?.fragments?.styledLink?.title?.let {
                TextWrapperFactory.create(it)
            },
            animationIcon = InquirySendAnimationIcons.toIconRes(statusInfo.iconType),
            animationDescription = statusInfo.message?.let { TextWrapperFactory.create(it) },
            animationTitle = statusInfo.title?.let { TextWrapperFactory.create(it) },
        )
    }

    fun toStatusItem(statusInfo: WidgetStatusInfo): InquirySendAnimationContent {
        // Each safe call in the fragment chain may yield null; the elvis branch then builds the
        // same animation fields without passing an advice item.
        return statusInfo.widget.fragments.widget.fragments.adviceWidget?.adviceWidgetState?.fragments?.adviceMailStatusWidget?.let {
            createStatusItem(
                it,
                statusInfo,
            )
        } ?: InquirySendAnimationContent(
            animationButton = statusInfo.primaryButton?.fragments?.styledLink?.title?.let {
                TextWrapperFactory.create(it)
            },
            animationIcon = InquirySendAnimationIcons.toIconRes(statusInfo.iconType),
            animationDescription = statusInfo.message?.let { TextWrapperFactory.create(it) },
            animationTitle = statusInfo.title?.let { TextWrapperFactory.create(it) },
        )
    }
}
