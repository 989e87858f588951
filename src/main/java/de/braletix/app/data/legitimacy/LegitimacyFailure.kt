/*
 * Two singleton Failure cases under one sealed parent, so `when` needs no else.
 */
package de.braletix.app.data.legitimacy

import app.core.result.Failure

sealed class LegitimacyFailure : Failure() {
    object SendLegitimationBusinessOnlineRequest : LegitimacyFailure()
    object GetInstruction : LegitimacyFailure()
}
