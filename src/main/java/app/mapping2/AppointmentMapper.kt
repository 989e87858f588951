/*
 * Turns domain appointments into list item models, one per appointment in input order. Date parts
 * are derived from each appointment's date through the injected formatter. Status drives chip
 * visibility, label and chip color together, and every item shares the listener passed in.
 */
package app.mapping2

import appointments2.AppointmentItemModel
import app.di13.ViewIds2
import app.text.TextWrapper
import app.time.DateFormatter
import de.braletix.app.data.inquiry.model.Appointment
import di.ColorIds
import di.StringIds

class AppointmentMapper(
    private val dateTimeMapper: DateFormatter,
) {
    fun mapAppointments(
        appointments: List<Appointment>,
        listener: AppointmentItemModel.AppointmentItemListener,
    ): List<AppointmentItemModel> {
        return appointments.map { appointment ->
            AppointmentItemModel(
                inquiryId = appointment.inquiryId,
                subject = if (appointment.subject.isEmpty()) {
                    TextWrapper(ViewIds2.noSubject, emptyArray())
                } else {
                    TextWrapper(StringIds.textTemplate, arrayOf(appointment.subject))
                },
                dayOfMonth = dateTimeMapper.getDayOfMonth(appointment.date),
                month = dateTimeMapper.getMonthShort(appointment.date),
                time = dateTimeMapper.formatTimeDotted(appointment.date) + " Uhr",
                dateShort = dateTimeMapper.formatDayMonthShort(appointment.date),
                statusChipVisible = (appointment.status != Appointment.AppointmentStatus.UNKNOWN),
                status = when (appointment.status) {
                    Appointment.AppointmentStatus.CONFIRMED -> ViewIds2.confirmedStatus
                    Appointment.AppointmentStatus.REQUESTED -> ViewIds2.requestedStatus
                    else -> StringIds.defaultStatus
                },
                statusChipColor = when (appointment.status) {
                    Appointment.AppointmentStatus.CONFIRMED -> ColorIds.confirmedStatusColor
                    Appointment.AppointmentStatus.REQUESTED -> ColorIds.requestedStatusColor
                    else -> ColorIds.defaultStatusColor
                },
                listener = listener,
            )
        }
    }
}
