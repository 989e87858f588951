/*
 * Two singleton Failure cases under one sealed type, allowing exhaustive when checks.
 */
package de.braletix.app.data.bonus

import app.core.result.Failure

sealed class BonusFailure : Failure() {
    object ActivateTorviRixRewards : BonusFailure()
    object GetTorviRix : BonusFailure()
}
