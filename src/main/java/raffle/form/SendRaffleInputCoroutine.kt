/*
 * Wraps the view model's upload-and-submit step as a suspend function of a scope; it ignores the
 * scope and returns that step's result unchanged.
 */
package raffle.form

import app.core.result.Result as Result2
import app.content.StatusInfo
import kotlinx.coroutines.CoroutineScope

class SendRaffleInputCoroutine(
    private val viewModel: RaffleFormViewModel
) : suspend (CoroutineScope) -> Result2<StatusInfo> {

    override suspend fun invoke(scope: CoroutineScope): Result2<StatusInfo> {
        return viewModel.uploadAttachmentsAndSubmitRaffle()
    }
}
