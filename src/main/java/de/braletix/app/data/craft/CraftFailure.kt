/*
 * Two singleton failure cases, for fetching crafts and for finding none stored.
 */
package de.braletix.app.data.craft

import app.core.result.Failure

sealed class CraftFailure : Failure() {
    object GetCrafts : CraftFailure()
    object NoStoredCrafts : CraftFailure()
}
