/*
 * Holds one of two states for a raffle screen: the full page content with its closable ids,
 * feedback and favorites, or only status information.
 */
package app.error

import app.content.RaffleContent
import app.content.StatusInfo
import de.braletix.app.data.favorite.model.Favorite
import de.braletix.app.data.feedback.model.ContentFeedbackData

sealed class RaffleState{

    data class RaffleContentPageBunch(
        val closableIds: Set<String>,
        val content: RaffleContent,
        val feedback: List<ContentFeedbackData>,
        val favorites: List<Favorite>
    ) : RaffleState()

    data class RaffleStatusInfoBunch(
        val statusInfo: StatusInfo
    ) : RaffleState()
}
