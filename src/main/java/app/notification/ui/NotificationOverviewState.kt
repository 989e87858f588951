/*
 * Screen state for the notification overview: a ViewState that starts as Loading and, once loaded,
 * carries either the notifications list or an information panel whose buttons emit ClickEvents.
 */
package app.notification.ui

import app.info.InformationModel
import app.notifications2.NotificationItemModel
import ui.state.ViewState

data class NotificationOverviewState(
    val notificationOverviewState: ViewState<OverviewContent> = ViewState.Loading
) {

    sealed class OverviewContent {

        data class NotificationOverviewList(
            val notificationList: List<NotificationItemModel>
        ) : OverviewContent()

        data class Information(
            val data: InformationModel<ClickEvent>
        ) : OverviewContent()
    }
}
