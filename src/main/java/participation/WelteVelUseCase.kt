/*
 * Calls the repository's welteVel for a participation and returns its result unchanged. In the
 * block given to alsoOnSuccess, it clears the bonus repository's cache, but only when the
 * intention is BONUS_BOOKLET.
 */
package participation

import app.data.bonus.BonusRepository
import app.content.StatusInfo
import de.braletix.app.domain.participation.WelteVelIntention
import di3.ParticipationRepository
import app.core.result.Result as Result2

class WelteVelUseCase(
    private val bonusRepository: BonusRepository,
    private val repository: ParticipationRepository,
) {

    suspend fun execute(participationId: String, intention: WelteVelIntention): Result2<StatusInfo> {
        return repository.welteVel(participationId).alsoOnSuccess {
            if (intention == WelteVelIntention.BONUS_BOOKLET) {
                bonusRepository.clearCache()
            }
        }
    }
}
