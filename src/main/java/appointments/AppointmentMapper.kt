/*
 * Converts GraphQL scheduled-call results into Appointment models and keeps only the calls that
 * have a next appointment.
 */
package appointments

import app.graphql.GetScheduledCallsQuery
import de.braletix.app.data.graphql.type.AppointmentStatus
import de.braletix.app.data.inquiry.model.Appointment

class AppointmentMapper {

    /**
     * mapNotNull drops every call whose nextAppointment is null, so the output can be shorter than
     * the input. An empty input gives an empty list.
     */
    fun toAppointments(scheduledCalls: List<GetScheduledCallsQuery.ScheduledCall>): List<Appointment> {
        return scheduledCalls.mapNotNull { scheduledCall ->
            val nextAppointment = scheduledCall.nextAppointment
            val callThread = scheduledCall.thread

            nextAppointment?.let {
                // A null thread subject becomes an empty string.
                val subject = callThread.subject.orEmpty()
                // Only REQUESTED and CONFIRMED keep their meaning; every other status value
                // becomes UNKNOWN.
                val status = when (nextAppointment.status) {
                    AppointmentStatus.REQUESTED -> Appointment.AppointmentStatus.REQUESTED
                    AppointmentStatus.CONFIRMED -> Appointment.AppointmentStatus.CONFIRMED
                    else -> Appointment.AppointmentStatus.UNKNOWN
                }

                // inquiryId comes from the scheduled call and threadId from its thread.
                Appointment(
                    inquiryId = scheduledCall.id,
                    threadId = scheduledCall.thread.id,
                    subject = subject,
                    date = nextAppointment.date,
                    status = status
                )
            }
        }
    }
}
