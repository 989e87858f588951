/*
 * Turns InfoScreenData into an InformationModel whose events are ViewEvents. The description and
 * the buttons stay absent when the data lacks them.
 */
package app.info.mapper

import app.info.InformationModel
import app.info.ui.ViewEvent
import de.braletix.app.shared.info.InfoScreenData
import ui.button.ButtonType

/** Builds the info screen's content; its buttons open their target and its links their url. */
class InfoMapper {

    /**
     * Link taps in the description become LinkClick with the tapped url.
     */
    fun map(data: InfoScreenData): InformationModel<ViewEvent> = InformationModel.create(
        icon = InformationModel.Icon.Image(data.icon),
        title = data.title,
        description = data.description?.let { text ->
            InformationModel.InformationDescription(text) { url -> ViewEvent.LinkClick(url) }
        },
        primaryButton = data.primaryButton?.let {
            InformationModel.InformationButton(label = it.label, event = ViewEvent.ButtonClick(it.targetUrl))
        },
        secondaryButton = data.secondaryButton?.let {
            // The secondary button is drawn in the secondary link style. Like the primary one, it
            // sends ButtonClick with its own target url.
            InformationModel.InformationButton(
                label = it.label,
                style = InformationModel.InformationButton.ButtonStyle.Link(ButtonType.SECONDARY),
                event = ViewEvent.ButtonClick(it.targetUrl),
            )
        },
    )
}
