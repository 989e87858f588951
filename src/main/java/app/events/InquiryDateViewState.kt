/*
 * Holds the state of a screen for picking an inquiry date and time slot: content wrapped in a
 * ViewState, plus a separate progress state. The dates list is read as consecutive weeks of seven
 * entries. The week index picks which seven are shown, and the previous and next checks allow a
 * move only to a full week.
 */
package app.events

import app.info.ScreenState
import ui.state.ViewState

data class InquiryDateViewState(
    val contentState: ViewState<InquiryDateState> = ViewState.Empty,
    val progressState: ScreenState = ScreenState.Idle,
) {
    data class InquiryDateState(
        val monthYear: String = "",
        val dates: List<DateItem> = listOf(),
        val week: Int = 0,
        val slots: List<SlotItem> = listOf(),
        val isSelectButtonEnabled: Boolean = false,
    ) {
        data class DateItem(
            val year: String,
            val month: String,
            val dayOfWeek: String,
            val dayOfMonth: String,
            val iso: String,
            val slots: List<SlotItem>,
            var isSelected: Boolean
        ) {
            val monthLabel get() = "$month $year"
        }

        data class SlotItem(
            val time: String,
            val formattedDateTime: String,
            val iso: String,
            var isSelected: Boolean
        )

        /**
         * Integer division drops any trailing partial week, so 17 dates give 2 weeks.
         */
        val weekCount: Int get() = dates.size / 7

        val hasNextWeek: Boolean get() = isValidWeek(week + 1)

        val hasPreviousWeek: Boolean get() = isValidWeek(week - 1)

        // Dates are grouped into weeks of seven consecutive entries.
        private fun isValidWeek(week: Int): Boolean {
            val weekStartIndex = week * 7
            // A week is valid only if all seven of its entries exist and the index is not
            // negative; with 14 dates, week 1 starts at 7 (7 <= 7, valid) and week 2 starts at 14
            // (> 7, invalid).
            val isValidIndex = weekStartIndex >= 0 && weekStartIndex <= dates.size - 7
            return isValidIndex
        }

        fun getWeekDates(week: Int): List<DateItem>? {
            return if (isValidWeek(week)) {
                val weekStartIndex = week * 7
                val weekEndIndex = (week + 1) * 7
                // The end index is exclusive, and subList returns a view backed by dates rather
                // than a copy.
                dates.subList(weekStartIndex, weekEndIndex)
            } else {
                null
            }
        }

        fun getWeekFirstDate(week: Int): DateItem? {
            // first() cannot fail here, because a valid week always has seven entries.
            return getWeekDates(week)?.first()
        }

        companion object
    }
}
