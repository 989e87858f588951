/*
 * Turns a loaded list of notifications into content state: an empty list becomes an information
 * panel, any other list is shown as is, and both are wrapped in ViewState.Content, so this factory
 * never produces a loading state.
 */
package app.notification.ui

import app.imaging.ImageSource
import app.info.InformationModel
import app.notification.ui.NotificationOverviewState.OverviewContent
import app.notifications2.NotificationItemModel
import app.text.TextWrapper
import di.CatchViewDrawables
import resources.Strings
import ui.state.ViewState

class NotificationStateFactory {

    /**
     * Empty-state panel with an image, title, description and one primary button whose click sends
     * CloseClick; the description's second argument is passed as null.
     */
    private fun defaultState() =
        OverviewContent.Information(
            data = InformationModel.create(
                icon = InformationModel.Icon.Image(
                    imageSource = ImageSource.Resource(CatchViewDrawables.notificationsEmpty)
                ),
                title = TextWrapper(Strings.notificationsEmptyTitle),
                description = InformationModel.InformationDescription(
                    text = TextWrapper(Strings.notificationsEmptyDescription),
                    null
                ),
                primaryButton = InformationModel.InformationButton(
                    label = TextWrapper(Strings.notificationsEmptyButton),
                    event = ClickEvent.CloseClick
                )
            )
        )

    fun createState(items: List<NotificationItemModel>): ViewState.Content<OverviewContent> {
        // Emptiness is the only test, so even a one-item list is shown as a list.
        val content = if (items.isEmpty()) {
            defaultState()
        } else {
            OverviewContent.NotificationOverviewList(items)
        }

        return ViewState.Content(content)
    }
}
