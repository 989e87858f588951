package app.raffle2

import app.content.GenericForm
import app.extensions.firstOrNull
import app.core.result.FailureException
import app.core.result.Result as Result2
import de.braletix.app.data.form.model.GenericFormInput
import de.braletix.app.data.raffle.RaffleFailure
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class RaffleRepository(
    private val remote: RaffleRemoteSource,
    private val local: RaffleLocalSource,
) {

    private suspend fun fetchRaffle(raffleId: String) =
        remote.getRaffle(raffleId).alsoOnSuccess {
            // Only a successful fetch is written to the local cache.
            local.saveRaffle(raffleId, it)
        }

    /**
     * Yields null when the local stream emits nothing or the raffle has no content.
     */
    private suspend fun getRaffleContent(raffleId: String) =
        local.streamRaffle(raffleId).firstOrNull()?.fragments?.raffleContent

    /**
     * Clear cached input field data
     */
    fun clearCache() = local.clearInputs()

    /**
     * Clear input field data for specific raffle
     */
    fun clearRaffle(raffleId: String) {
        local.removeInput(raffleId)
        local.saveInputs(raffleId, emptyList())
    }

    /**
     * Returns form for specified [raffleId]. Retrieves data from
     * local source, or tries to fetch new raffle data if no
     * local data is present.
     */
    suspend fun getRaffleForm(raffleId: String): Result2<GenericForm> =
        getRaffleContent(raffleId)?.let { Result2.Success(it.form.fragments.genericForm) } ?: run {
            fetchRaffle(raffleId).flatMap {
                // The form is re-read from the local source after the fetch, so it reflects what
                // saveRaffle stored; if that still has no content, the result is
                // MissingRaffleForm.
                getRaffleContent(raffleId)?.let { content -> Result2.Success(content.form.fragments.genericForm) }
                    ?: Result2.Error(RaffleFailure.MissingRaffleForm)
            }
        }

    /**
     * Returns saved input fields for specified [raffleId].
     */
    fun getFormInputs(raffleId: String) =
        local.getInputs()[raffleId].orEmpty()

    /**
     * Saves the current state of the [formInput] for specified [raffleId]
     */
    fun saveFormInputs(raffleId: String, formInput: List<GenericFormInput>) {
        local.saveInputs(raffleId, formInput)
    }

    /**
     * Returns and observes the local flow for the raffle
     * with specified [raffleId]. The raffle is fetched from
     * the remote source first; a failed fetch is thrown.
     */
    fun streamRaffle(raffleId: String) = flow {
        // The remote fetch runs before any local value is emitted, so collectors never see cached
        // data when it fails; they get a FailureException instead.
        fetchRaffle(raffleId).onError {
            throw FailureException(it)
        }

        emitAll(local.streamRaffle(raffleId))
    }
}
