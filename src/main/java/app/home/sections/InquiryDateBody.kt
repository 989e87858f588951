/*
 * Renders an InquiryDateViewState and turns each tap into a CalendarAction sent to onEvent. It
 * keeps no state of its own, so every change of week, day or slot comes back as a new view state.
 * The status layer wraps the content layer. The content layer shows a centred spinner as its
 * skeleton until the dates are ready.
 */
package app.home.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.events.CalendarAction
import app.events.InquiryDateViewState
import app.info.StatusContent
import app.text.TextWrapper
import app.ui.card.SelectableCard
import de.braletix.app.R
import ui.button.Button
import ui.state.StateContent
import ui.typography.Typography

/**
 * The date picker under the toolbar: the selected day's month, one week of days (the arrows step
 * through the weeks), the selected day's time slots and the button that takes the chosen slot
 * (Retry is the view model's submit). The progress or information state covers it.
 */
@Composable
fun InquiryDateBody(state: State<InquiryDateViewState>, onEvent: (CalendarAction) -> Unit) {
    // Both layers read state.value, so the whole picker recomposes whenever the State holds a new
    // view state.
    StatusContent(onEvent = onEvent, state = state.value.progressState) {
        StateContent(
            modifier = Modifier.fillMaxSize(),
            state = state.value.contentState,
            skeleton = {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            },
        ) { dates ->
            Column(Modifier.fillMaxSize().padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The arrows send the neighbouring week index instead of changing anything
                    // here. The state's hasPreviousWeek and hasNextWeek flags decide whether each
                    // step can be tapped.
                    IconButton(
                        onClick = { onEvent(CalendarAction.CalendarChange.WeekChange(dates.week - 1)) },
                        enabled = dates.hasPreviousWeek,
                    ) { Icon(Icons.Filled.KeyboardArrowLeft, contentDescription = null) }
                    // The month and year title takes all the width left between the two arrows and
                    // is centred in it.
                    Text(dates.monthYear, Modifier.weight(1f), textAlign = TextAlign.Center, style = Typography.titleMedium)
                    IconButton(
                        onClick = { onEvent(CalendarAction.CalendarChange.WeekChange(dates.week + 1)) },
                        enabled = dates.hasNextWeek,
                    ) { Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null) }
                }
                // SpaceBetween spreads the week's day cards across the full width, with the first
                // and last at the edges.
                Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                    // dates.dates holds every week in one list, and the code cuts the shown week
                    // out of it. For example, week 2 drops 14 entries and shows entries 14 to 20.
                    // A short last week shows fewer cards, and a week past the end shows none.
                    dates.dates.drop(dates.week * 7).take(7).forEach { date ->
                        SelectableCard(selected = date.isSelected, onClick = { onEvent(CalendarAction.CalendarChange.DateChange(date)) }) {
                            Column(Modifier.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                                Text(date.dayOfWeek, style = Typography.caption)
                                Text(date.dayOfMonth, style = Typography.titleSmall)
                            }
                        }
                    }
                }
                // weight(1f) gives the slot list the height left after the header rows and the
                // button. This keeps the button at the bottom while the list scrolls.
                LazyColumn(Modifier.weight(1f)) {
                    // Each slot card reflects the state's selection and sends SlotChange on tap;
                    // nothing is selected locally.
                    items(dates.slots) { slot ->
                        SelectableCard(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                            selected = slot.isSelected,
                            onClick = { onEvent(CalendarAction.CalendarChange.SlotChange(slot)) },
                        ) { Text(slot.time, Modifier.padding(16.dp), style = Typography.body) }
                    }
                }
                // The button is enabled only as isSelectButtonEnabled says. Its tap sends
                // CalendarClick.Retry instead of a separate select action.
                Button(
                    text = TextWrapper(R.string.inquiry_date_select),
                    onClick = { onEvent(CalendarAction.CalendarClick.Retry) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = dates.isSelectButtonEnabled,
                )
            }
        }
    }
}
