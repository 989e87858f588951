/*
 * Turns a StatusInfo into a ScreenState.Information for an information screen. The caller supplies
 * clickEvent, which converts InformationLinks into its own event type T. Button events are built
 * eagerly during mapping, while the description calls clickEvent later, only when a URL in its
 * text is tapped. The icon mapper and both button styles can be overridden per call.
 */
package statusinfo

import app.content.StatusInfo
import app.imaging.ImageSource
import app.info.InformationModel.InformationButton
import app.info.InformationModel.InformationButton.ButtonStyle
import app.info.InformationModel.InformationDescription
import app.info.InformationModel.Icon
import app.info.InformationModel.InformationLink
import app.info.ScreenState
import app.text.TextWrapper
import errors.ErrorMessages
import app.text.TextWrapperFactory
import ui.button.ButtonType

class StatusInfoViewMapper(
    private val defaultStatusInfoIconMapper: ErrorCodeMapping
) {

    fun <T> buildViewModel(
        statusInfo: StatusInfo,
        mapIcon: ErrorCodeMapping = defaultStatusInfoIconMapper,
        primaryButtonStyle: ButtonStyle = ButtonStyle.Link(ButtonType.PRIMARY),
        secondaryButtonStyle: ButtonStyle = ButtonStyle.Link(ButtonType.SECONDARY),
        clickEvent: (InformationLink) -> T
    ): ScreenState {
        val icon = mapIcon.map(statusInfo.iconType)?.let {
            when (it) {
                is ErrorCodeMapping.StatusIcon.Image -> Icon.Image(ImageSource.Resource(it.resourceId))
                is ErrorCodeMapping.StatusIcon.Animation -> Icon.Animation(resourceId = it.resourceId)
            }
        }
        // A missing title falls back to ErrorMessages.DEFAULT_TEXT, so the screen always has a
        // title; the other parts stay null when absent.
        val title = statusInfo.title?.let { TextWrapperFactory.create(it) } ?: TextWrapper(ErrorMessages.DEFAULT_TEXT)
        // The lambda receives the tapped URL and wraps it in an InformationLink that has only the
        // url set.
        val description = statusInfo.message?.let {
            InformationDescription(TextWrapperFactory.create(it)) { url -> clickEvent(InformationLink(url = url)) }
        }

        val primaryButton = statusInfo.primaryButton?.let {
            val link = it.fragments.link

            // clickEvent runs here, once per button at mapping time, and its result is stored as
            // the button's event together with the link title and URL.
            InformationButton(
                label = TextWrapperFactory.create(link.title),
                style = primaryButtonStyle,
                event = clickEvent(InformationLink(title = link.title, url = link.url))
            )
        }
        val secondaryButton = statusInfo.secondaryButton?.let {
            val link = it.fragments.link

            InformationButton(
                label = TextWrapperFactory.create(link.title),
                style = secondaryButtonStyle,
                event = clickEvent(InformationLink(title = link.title, url = link.url))
            )
        }

        return ScreenState.Information(
            icon = icon,
            title = title,
            description = description,
            primaryButton = primaryButton,
            secondaryButton = secondaryButton
        )
    }
}
