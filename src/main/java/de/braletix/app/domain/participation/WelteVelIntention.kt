/*
 * Wraps raw strings as intentions; fromRawValue returns RAFFLE for any unmatched string, such as
 * "unknown".
 */
package de.braletix.app.domain.participation

import androidx.annotation.Keep

@Keep
enum class WelteVelIntention(val rawValue: String) {
    RAFFLE("raffle"),
    BONUS_BOOKLET("bonus_booklet");

    companion object {
        fun fromRawValue(rawValue: String): WelteVelIntention =
            values().firstOrNull { it.rawValue == rawValue } ?: RAFFLE
    }
}
