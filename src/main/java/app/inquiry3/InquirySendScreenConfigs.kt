/*
 * Builds three fixed information-screen states for the inquiry send flow, each typed to emit
 * InquiryAction events. Each state pairs an icon, a title and a description whose embedded links
 * map to LinkClick actions. Buttons emit either a LinkClick carrying an internal deep link or
 * Back, and the screen's consumer must handle both.
 */
package app.inquiry3

import app.imaging.ImageSource
import app.info.InformationModel
import app.info.ScreenState
import app.inquiry3.InquiryAction.Back
import app.inquiry3.InquiryAction.LinkClick
import app.di13.ViewIds2
import app.text.TextWrapper
import di.CatchViewDrawables
import ui.button.ButtonType

/**
 * Screen configurations for the inquiry send screens.
 */
object InquirySendScreenConfigs {

    /**
     * Notification variant: the primary button opens notification settings through an internal
     * deep link, and the secondary button, styled as a link, goes back.
     */
    fun buildFullScreen() = ScreenState.Information<InquiryAction>(
        icon = InformationModel.Icon.Image(ImageSource.Resource(CatchViewDrawables.notificationIcon)),
        title = TextWrapper(ViewIds2.notificationTitle),
        description = InformationModel.InformationDescription(
            TextWrapper(ViewIds2.notificationDescription)
        ) { LinkClick(it) },
        primaryButton = InformationModel.InformationButton(
            label = TextWrapper(ViewIds2.notificationSettingsButton),
            event = LinkClick("app-deeplink://internal/notification_settings")
        ),
        secondaryButton = InformationModel.InformationButton(
            label = TextWrapper(ViewIds2.notificationBackButton),
            style = InformationModel.InformationButton.ButtonStyle.Link(ButtonType.SECONDARY),
            event = Back,
        )
    )

    /**
     * Sent confirmation with a single Back button.
     */
    fun buildSimpleScreen() = ScreenState.Information<InquiryAction>(
        icon = InformationModel.Icon.Image(ImageSource.Resource(CatchViewDrawables.sentIcon)),
        title = TextWrapper(ViewIds2.sentTitle),
        description = InformationModel.InformationDescription(
            TextWrapper(ViewIds2.sentDescription)
        ) { LinkClick(it) },
        primaryButton = InformationModel.InformationButton(
            label = TextWrapper(ViewIds2.sentBackButton),
            event = Back
        )
    )

    /**
     * Same as the simple screen except for the alternative description text.
     */
    fun buildAltScreen() = ScreenState.Information<InquiryAction>(
        icon = InformationModel.Icon.Image(ImageSource.Resource(CatchViewDrawables.sentIcon)),
        title = TextWrapper(ViewIds2.sentTitle),
        description = InformationModel.InformationDescription(
            TextWrapper(ViewIds2.sentAltDescription)
        ) { LinkClick(it) },
        primaryButton = InformationModel.InformationButton(
            label = TextWrapper(ViewIds2.sentBackButton),
            event = Back
        )
    )
}
