/*
 * Sealed hierarchy of calendar events, split into value changes (date, week, slot) and clicks
 * (dismiss, confirm, cancel, retry, link), so a when over either group can be exhaustive.
 */
package app.events

sealed class CalendarAction {
    sealed class CalendarChange : CalendarAction() {
        data class DateChange(val date: InquiryDateViewState.InquiryDateState.DateItem) : CalendarChange()
        data class WeekChange(val newWeek: Int) : CalendarChange()
        data class SlotChange(val slot: InquiryDateViewState.InquiryDateState.SlotItem) : CalendarChange()
    }

    sealed class CalendarClick : CalendarAction() {
        object Dismiss : CalendarClick()
        object Confirm : CalendarClick()
        data class LinkClick(val url: String) : CalendarClick()
        object Cancel : CalendarClick()
        object Retry : CalendarClick()
    }
}
