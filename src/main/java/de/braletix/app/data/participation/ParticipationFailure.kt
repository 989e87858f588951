/*
 * Two singleton failure cases under a sealed participation failure type.
 */
package de.braletix.app.data.participation

import app.core.result.Failure

sealed class ParticipationFailure : Failure() {
    object SendParticipation : ParticipationFailure()
    object WelteVel : ParticipationFailure()
}
