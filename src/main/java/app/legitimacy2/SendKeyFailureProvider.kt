/*
 * Supplies the fixed failure attached to the send-key mutation; callers share the companion
 * instance.
 */
package app.legitimacy2

import app.core.result.Failure
import de.braletix.app.data.legitimacy.LegitimacyFailure

internal class SendKeyFailureProvider : Function0<Failure> {

    companion object {
        val instance = SendKeyFailureProvider()
    }

    override fun invoke(): Failure {
        return LegitimacyFailure.SendLegitimationBusinessOnlineRequest
    }
}
