package appointments2

import app.text.TextWrapper

/**
 * Data model for the appointment item
 * @param inquiryId Id of the inquiry the appointment belongs to.
 * @param subject The subject shown for the appointment.
 * @param dayOfMonth The day of the month.
 * @param month The month.
 * @param time The time of the appointment.
 * @param statusChipVisible True if the status chip should be visible.
 * @param status The status shown in the chip.
 * @param statusChipColor The color of the background in the chip.
 * @param listener The listener to invoke actions from.
 */
data class AppointmentItemModel(
    val inquiryId: String,
    val subject: TextWrapper,
    val dayOfMonth: String,
    val month: String,
    val time: String,
    val dateShort: String,
    val statusChipVisible: Boolean,
    val status: Int,
    val statusChipColor: Int,
    private val listener: AppointmentItemListener
) {

    /**
     * Reports a tap with only the inquiry id, so the listener must find the appointment by id.
     */
    fun selectItem() {
        listener.onItemSelected(inquiryId)
    }

    /**
     * Dismissal goes through onItemAction, the listener's only other callback.
     */
    fun dismissItem() {
        listener.onItemAction(inquiryId)
    }

    interface AppointmentItemListener {
        fun onItemSelected(inquiryId: String)
        fun onItemAction(inquiryId: String)
    }
}
