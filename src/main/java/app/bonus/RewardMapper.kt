package app.bonus

import app.content.TorviRixDashboard
import app.reward.TorviRixRewardId
import de.braletix.app.data.graphql.type.ActivityStatus

/** Returns the IDs of the active rewards once the activation phase has progress, otherwise an empty list. */
fun TorviRixDashboard.toRewards(): List<TorviRixRewardId> =
    if (activationPhase.fragments.torviRixPhase.progress > 0.0) {
        // Only ACTIVE rewards are claimable.
        rewards
            .fragments
            .torviRixRewards
            .rewards
            .filter { it.state == ActivityStatus.ACTIVE }
            .map { it.id }
    } else {
        // Zero activation progress yields no rewards, which keeps the claim button disabled.
        emptyList()
    }
