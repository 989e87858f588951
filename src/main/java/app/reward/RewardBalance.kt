/*
 * A dashboard has a positive balance only when its activation-phase progress is strictly above
 * 0.0, so exactly zero counts as no balance.
 */
package app.reward

import app.content.TorviRixDashboard

public fun TorviRixDashboard.hasPositiveBalance(): Boolean {
    return this.activationPhase.fragments.torviRixPhase.progress > 0.0
}

public fun TorviRixDashboard.hasNoPositiveBalance(): Boolean {
    return !hasPositiveBalance()
}
