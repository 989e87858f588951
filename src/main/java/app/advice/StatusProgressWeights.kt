/*
 * Maps a claim status, or no status, to one of two injected colors and to a fill fraction, so a
 * progress display can style its parts from a single status.
 */
package app.advice

import androidx.compose.ui.graphics.Color
import app.claim.ClaimStatus

class StatusProgressWeights(
    private val primaryWeight: Color,
    private val secondaryWeight: Color
) {

    fun pickPrimaryLong(status: ClaimStatus?): Color =
        when (status) {
            null, ClaimStatus.RECEIVED -> secondaryWeight
            else -> primaryWeight
        }

    fun pickSecondaryLong(status: ClaimStatus?): Color =
        when (status) {
            null -> secondaryWeight
            else -> primaryWeight
        }

    fun pickLong(status: ClaimStatus?): Color =
        when (status) {
            // No else branch is needed, so null and these three values cover every ClaimStatus;
            // IN_PROGRESS gets the secondary color here but the primary one in pickPrimaryLong.
            null, ClaimStatus.RECEIVED, ClaimStatus.IN_PROGRESS -> secondaryWeight
            ClaimStatus.REPLIED -> primaryWeight
        }

    // Share of the progress that is reached for the given status.
    fun pickFraction(status: ClaimStatus?): Float =
        when (status) {
            null -> 0f
            ClaimStatus.RECEIVED -> 0.25f
            ClaimStatus.IN_PROGRESS -> 0.75f
            ClaimStatus.REPLIED -> 1f
        }
}
