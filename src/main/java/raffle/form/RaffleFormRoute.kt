/*
 * Lists the places and outcomes the raffle form can route to; the link, dashboard, gallery and
 * step cases carry their own data.
 */
package raffle.form

import de.braletix.app.shared.attachment.model.AttachmentSelection

sealed class RaffleFormRoute {
    object Back : RaffleFormRoute()
    object Dismiss : RaffleFormRoute()
    data class Link(val url: String): RaffleFormRoute()
    object Cancel : RaffleFormRoute()
    data class TorviRixDashboard(val url: String): RaffleFormRoute()
    data class MediaGallery(val selection: AttachmentSelection) : RaffleFormRoute()
    /**
     * Holds the same pair RaffleFormDirections passes on.
     */
    data class RaffelFormStep(val raffleId: String, val step: Int): RaffleFormRoute()
    object Finish : RaffleFormRoute()
    object Retry : RaffleFormRoute()
    object Done : RaffleFormRoute()
}
