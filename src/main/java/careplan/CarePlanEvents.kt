package careplan

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen
import tracking.TrackingDetail

// All tracking events and screens related to CarePlan.

private const val subscribe = "careplan.subscribe_plan"
private const val expertEntry = "careplan.expert_entry"
private const val filter = "careplan.filter"
private const val monthCarousel = "careplan.month"
/**
 * Used as a screen name as is, without an action suffix.
 */
private const val calendar ="careplan.calendar"
private const val catalog = "careplan.catalog"

/** Tracks "user clicked on Subscribe Plan". */
fun subscribePlanClicked(): TrackingEvent =
  TrackingEvent("$subscribe.clicked")

/** Tracks "user clicked on expert entry". */
fun expertEntryClicked(): TrackingEvent =
  TrackingEvent("$expertEntry.clicked")

/** Tracks "expert entry is displayed". */
fun expertEntryViewed(): TrackingEvent =
  TrackingEvent("$expertEntry.viewed")

/** Tracks user clicked on careplan filter.*/
fun filterClicked(title: String): TrackingEvent {
  // The name is prefix plus action, e.g. "careplan.filter.clicked", and the title goes under
  // detail key 9.
  return TrackingEvent(
    name = "$filter.clicked",
    details = listOf(TrackingDetail(key = "9", value = title))
  )
}

/** Tracks user clicked on month carousel.*/
fun monthClicked(month: String): TrackingEvent {
  // Gives "careplan.month.clicked", with the month text under the same detail key 9 as
  // filterClicked.
  return TrackingEvent(
    name = "$monthCarousel.clicked",
    details = listOf(TrackingDetail(key = "9", value = month))
  )
}

/** Tracks user views calendar.*/
fun calendarScreen(): TrackingScreen = TrackingScreen(
  name = calendar
)

/** The care-plan catalogue screen. */
fun catalogScreen(): TrackingScreen = TrackingScreen(name = catalog)

/** Tracks "the care-plan catalogue was viewed". */
fun brimeTecViewedEvent(): TrackingEvent = TrackingEvent("$catalog.viewed")

/** Tracks "a care plan of the catalogue was added to the calendar"; one event per plan. */
fun carePlanAddedEvent(): TrackingEvent = TrackingEvent("$catalog.plan_added")

/** Tracks "adding a care plan of the catalogue failed"; one event per plan. */
fun carePlanAddFailedEvent(): TrackingEvent = TrackingEvent("$catalog.plan_add_failed")

/** Tracks "a catalogue section was opened or closed". */
fun contentSelectedEvent(): TrackingEvent = TrackingEvent("$catalog.section.clicked")

/** Tracks "user clicked on the tips of the care calendar". */
fun tipsClicked(): TrackingEvent = TrackingEvent("$calendar.tips.clicked")
