/*
 * Builds the date picker state from available inquiry dates. Each date becomes a day item carrying
 * its own slot items, and selection flags are set by matching ISO strings. The result bundles the
 * selected day's slots, its week index and whether the select button is enabled.
 */
package app.mapping2

import app.content.InquiryDate
import app.events.InquiryDateViewState.InquiryDateState
import app.events.InquiryDateViewState.InquiryDateState.DateItem
import app.events.InquiryDateViewState.InquiryDateState.SlotItem

class DateSelectionMapper {
    // Index of the week that holds the selected day
    private fun weekIndexOf(days: List<DateItem>) = days
        .indexOfFirst { it.isSelected }
        .div(7)

    private fun mapDays(
        inquiryDates: List<InquiryDate>,
        selectedDate: String,
        selectedSlot: String?,
    ) = inquiryDates.map { inquiryDate ->
        DateItem(
            year = inquiryDate.year,
            month = inquiryDate.month,
            dayOfMonth = inquiryDate.dayOfMonth,
            dayOfWeek = inquiryDate.dayOfWeek,
            iso = inquiryDate.iso,
            isSelected = inquiryDate.iso == selectedDate,
            slots = inquiryDate.mapTimeSlots(selectedSlot),
        )
    }

    private fun InquiryDate.mapTimeSlots(
        selectedSlot: String?,
    ) = slots.map { slot ->
        slot.fragments.timeSlot.run {
            SlotItem(
                time = time,
                formattedDateTime = formattedDateTime,
                iso = iso,
                isSelected = iso == selectedSlot,
            )
        }
    }

    fun mapDateSelection(
        inquiryDates: List<InquiryDate>?,
        selectedDateIso: String,
        selectedSlot: String?,
    ): InquiryDateState? {
        // Null or empty input yields no state, which also guarantees that first() below has an
        // element.
        if (inquiryDates.isNullOrEmpty()) return null

        val days = mapDays(inquiryDates, selectedDateIso, selectedSlot)
        if (days.none { it.isSelected }) {
            // Select the first date when none matches the selected one
            days.first().isSelected = true
        }

        // After the fallback at least one day is selected, so this never throws; if several dates
        // share the selected ISO, the earliest wins.
        val selectedDate = days.first { it.isSelected }
        // The button is enabled when any slot of any day matches the selected slot, not only slots
        // of the selected day.
        val showTimeSlots = days.any { it.slots.any { slot -> slot.isSelected } }

        return InquiryDateState(
            monthYear = selectedDate.monthLabel,
            dates = days,
            week = weekIndexOf(days),
            slots = selectedDate.slots,
            isSelectButtonEnabled = showTimeSlots,
        )
    }
}
