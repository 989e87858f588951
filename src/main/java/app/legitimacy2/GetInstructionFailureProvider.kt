/*
 * Supplies the fixed failure attached to the instruction query; callers share the companion
 * instance.
 */
package app.legitimacy2

import app.core.result.Failure
import de.braletix.app.data.legitimacy.LegitimacyFailure

internal class GetInstructionFailureProvider : Function0<Failure> {

    companion object {
        val instance = GetInstructionFailureProvider()
    }

    override fun invoke(): Failure {
        return LegitimacyFailure.GetInstruction
    }
}
