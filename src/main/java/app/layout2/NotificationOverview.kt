/*
 * Shows the body of the notification overview screen from a Compose State. Reading state.value
 * inside the composable makes it recompose whenever the state changes. Each notification becomes a
 * tappable row. Taps and information card events all leave through the single onEvent callback as
 * ClickEvents. The information card may hand back a null event, which is dropped and never reaches
 * onEvent.
 */
package app.layout2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.info.InformationCard
import app.notification.ui.ClickEvent
import app.notification.ui.NotificationOverviewState
import app.notification.ui.NotificationOverviewState.OverviewContent
import app.notifications2.NotificationItemModel
import app.ui.compose.ProgressIndicator
import app.ui.util.resolveText
import ui.state.StateContent

/** The overview's body: progress while loading, then the notifications or the information. */
@Composable
fun NotificationOverview(
    state: State<NotificationOverviewState>,
    onEvent: (ClickEvent) -> Unit,
) {
    StateContent(
        modifier = Modifier.fillMaxSize(),
        state = state.value.notificationOverviewState,
        skeleton = { ProgressIndicator(Modifier.fillMaxSize()) },
    ) { content ->
        when (content) {
            is OverviewContent.NotificationOverviewList -> LazyColumn(Modifier.fillMaxSize()) {
                // Items are keyed by id, so rows keep their identity when the list changes. Ids
                // must be unique, because the lazy list rejects duplicate keys.
                items(content.notificationList, key = { it.id }) { NotificationRow(it, onEvent) }
            }
            is OverviewContent.Information -> InformationCard(info = content.data, onEvent = { it?.let(onEvent) })
        }
    }
}

/** One notification: date, title (bold while unread) and subtitle; a tap opens it. */
@Composable
private fun NotificationRow(item: NotificationItemModel, onEvent: (ClickEvent) -> Unit) {
    // clickable comes before padding, so the tap target covers the whole row, including its 16dp
    // padding.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable { onEvent(ClickEvent.NotificationClick(item)) }
            .padding(16.dp)
    ) {
        Text(resolveText(item.date), style = MaterialTheme.typography.caption)
        // Only the title depends on the read state; the date and subtitle are styled the same for
        // every item.
        Text(
            resolveText(item.title),
            style = MaterialTheme.typography.subtitle1,
            fontWeight = if (item.isUnread) FontWeight.Bold else FontWeight.Normal,
        )
        Text(resolveText(item.subtitle), style = MaterialTheme.typography.body2)
    }
}
