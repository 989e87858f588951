/*
 * Queues a background update for a call session: each method packs the session id and an END or
 * DECLINE update into worker input data and hands it to WorkScheduler.
 */
package app.background

import androidx.work.Constraints
import de.braletix.call.sdk.background.UpdateCallWorker

class CallUpdateScheduler(
    private val schedule: WorkScheduler
) {

    fun endCall(sessionId: String, constraints: Constraints = WorkScheduler.constraints) {
        val data = UpdateCallWorker.buildInputData(
            sessionId = sessionId,
            update = UpdateCallWorker.Update.END
        )

        // Constraints default to WorkScheduler's shared one, which requires a network connection.
        schedule.enqueueWork(UpdateCallWorker::class, data, constraints)
    }

    fun declineCall(sessionId: String, constraints: Constraints = WorkScheduler.constraints) {
        val data = UpdateCallWorker.buildInputData(
            sessionId = sessionId,
            update = UpdateCallWorker.Update.DECLINE
        )

        schedule.enqueueWork(UpdateCallWorker::class, data, constraints)
    }
}
