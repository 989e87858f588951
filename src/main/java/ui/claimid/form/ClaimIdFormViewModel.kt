/*
 * Backs the claim id form: claimIdInput mirrors the stored claim id, and claimIdValid follows its
 * length. Clicks pass through clickFilter; clear empties the field and resets the stored id, while
 * submit saves the text, hides the keyboard and then emits Done. Keyboard and navigation changes
 * go out through SingleLiveEvent as one-shot events.
 */
package ui.claimid.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.ClaimIdFlowUseCase
import app.auth.SaveClaimIdUseCase
import app.coroutines.AppDispatchers
import app.coupon.ResetClaimIdUseCase
import app.extensions.mapLiveData
import app.livedata.SingleLiveEvent
import logging.Logger
import app.throttle.ThrottledInvoker
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.tabs2.Navigation as ClaimIdNavigation

class ClaimIdFormViewModel(
    private val clickFilter: ThrottledInvoker,
    private val resetClaimId: ResetClaimIdUseCase,
    private val saveClaimId: SaveClaimIdUseCase,
    private val streamClaimId: ClaimIdFlowUseCase,
) : ViewModel() {
    
    val maxLength = 10
    val claimIdInput = MutableLiveData<String>()
    /**
     * True only at exactly maxLength, so 9 characters gives false and 10 gives true.
     */
    val claimIdValid = claimIdInput.mapLiveData { it.length == maxLength }

    private val keyboardVisibility = SingleLiveEvent<Boolean>()
    val displayKeyboard = keyboardVisibility as LiveData<Boolean>

    private val navigationEvents = SingleLiveEvent<ClaimIdNavigation>()
    val navigation = navigationEvents as LiveData<ClaimIdNavigation>

    private fun subscribeClaimId() {
        streamClaimId.observeClaimId()
            .flowOn(AppDispatchers.io)
            .onEach { claimId -> claimIdInput.value = claimId ?: "" }
            .catch { throwable -> Logger.error(throwable.toString()) }
            .launchIn(viewModelScope)
    }

    init {
        subscribeClaimId()
    }

    fun onClearClick() {
        clickFilter {
            claimIdInput.value = ""
            viewModelScope.launch(AppDispatchers.io) {
                resetClaimId.reset()
            }
        }
    }

    fun onSubmitClick() {
        clickFilter {
            // A null input skips the save and Done, but the keyboard is still hidden.
            claimIdInput.value?.let { claimId ->
                viewModelScope.launch {
                    withContext(AppDispatchers.io) {
                        saveClaimId.save(claimId)
                    }
                    // Sent only after save returns; if save throws, no Done event follows.
                    navigationEvents.value = ClaimIdNavigation.Done
                }
            }
        keyboardVisibility.value = false
        }
    }
}
