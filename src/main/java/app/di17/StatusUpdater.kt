/*
 * Forwards an id and a claim status to the hint controller's updateState, passing the status as
 * its animatedTo argument.
 */
package app.di17

import app.claim.ClaimStatus as AnimatedState
import app.data.experience.AppHintController

public class StatusUpdater(private val repository: AppHintController) {

    public fun updateStatus(id: String, status: AnimatedState) {
        repository.updateState(
            id = id,
            animatedTo = status
        )
    }
}
