package de.braletix.app.auth.customer.ui.claimid

import java.io.Serializable

/** Where the claim-id screens go next; handed from the tabs to their host as a fragment result. */
sealed class ClaimIdNavigation : Serializable {
    /** The claim id was taken: back to where the screen was opened from. */
    data object Done : ClaimIdNavigation()

    /** The camera permission was refused for good: the app settings open. */
    data object Cancel : ClaimIdNavigation()
}
