/*
 * Builds a user update whose consent holds one additional opt-in, setting the given key to the
 * given boolean; every call creates new objects.
 */
package app.common

import de.braletix.app.data.common.Consent
import de.braletix.app.data.common.UserUpdate

class ConsentUpdate {
    fun buildUserUpdate(optInKey: String, optIn: Boolean): UserUpdate {
        val additionalOptIns = Consent.AdditionalOptIns.create {
            setOptIn(optInKey, optIn)
        }

        return UserUpdate(
            consent = Consent(
                additionalOptIns = additionalOptIns
            )
        )
    }
}
