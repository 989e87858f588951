/*
 * Drives a score-and-comment feedback screen. It sends the score and optional comment through the
 * use case, shows a progress item and then a success or error item, and emits one-shot navigation
 * events. The state LiveData starts as EmptyItem, which isLoading reports as true. submitValneVo
 * replaces it with a progress item and then a button item from ValneVoButtons. The submitted flag
 * ties the paths together: once a send succeeds, onSubmitClick skips its background work and only
 * dismisses. Every click handler runs through clickFilter.
 */
package valnevo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.npsRatingScoreSent
import app.analytics.npsRatingTextSent
import app.analytics5.ScreenEventTracker
import app.coroutines.AppDispatchers
import app.di3.FetchContentDetailUseCase
import app.extensions.mapLiveData
import app.resources2.FragmentConsentBinding
import app.text.TextWrapper
import app.throttle.ThrottledInvoker
import work2.WorkScheduler
import app.livedata.SingleLiveEvent
import progress.ProgressButtonItemModel
import progress.ViewItem
import de.braletix.app.content.background.SendValneVoWorker
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class ValneVoViewModel(
    private val clickFilter: ThrottledInvoker,
    private val valneVoId: String,
    private val score: Int,
    private val sendValneVo: FetchContentDetailUseCase,
    private val tracker: ScreenEventTracker,
    private val workScheduler: WorkScheduler
) : ViewModel(), ProgressButtonItemModel {

    /**
     * Set only after a successful send. While it is false, onSubmitClick hands the score to a
     * background worker instead.
     */
    private var submitted = false

    private val mutableNavigation = SingleLiveEvent<NavigationEvent>()
    val navigation: LiveData<NavigationEvent> = mutableNavigation

    private val mutableState = MutableLiveData<ViewItem>(ViewItem.EmptyItem)
    val state: LiveData<ViewItem> = mutableState

    private val mutableSubmitSuccess = MutableLiveData<Unit>()
    val submitSuccess: LiveData<Unit> = mutableSubmitSuccess

    private val mutableHeader = MutableLiveData(
        TextWrapper(FragmentConsentBinding.scoreHeader, arrayOf(score.toString())))
    val header: LiveData<TextWrapper> = mutableHeader

    val isLoading = state.mapLiveData { it == ViewItem.EmptyItem }

    val comment = MutableLiveData<String>()

    /**
     * Runs the send on the load dispatcher, then sets the result item back in viewModelScope,
     * which runs on the main thread as setValue requires.
     */
    private fun submitValneVo() {
        mutableState.setValue(ViewItem.ProgressItem())

        viewModelScope.launch {
            val result = withContext(AppDispatchers.loadDispatcher()) {
                sendValneVo.fetchContentDetail(
                    detailsId = valneVoId,
                    score = score,
                    text = comment.value
                )
            }

            result
                .onSuccess {
                    mutableState.setValue(ValneVoButtons.createSuccessButton(this@ValneVoViewModel))
                    // Set only on success, so after a failed send a later submit click still
                    // enqueues the worker.
                    submitted = true
                }
                .onFailure {
                    Logger.e(it.toString())
                    mutableState.setValue(ValneVoButtons.createErrorButton(this@ValneVoViewModel))
                }
        }
    }

    fun onSubmitClick() {
        clickFilter {
            mutableSubmitSuccess.setValue(Unit)

            // The worker receives the id and score but not the comment.
            if (!submitted) {
                tracker.trackEvent(npsRatingScoreSent(score))
                val work = SendValneVoWorker.createInputData(valneVoId, score)
                workScheduler.enqueue(SendValneVoWorker::class, work, null, true)
            }
            mutableNavigation.setValue(NavigationEvent.Dismiss)
        }
    }

    fun onRetryClick() {
        clickFilter {
            // Records the text-sent event, then sends the score together with whatever comment is
            // held at that moment.
            tracker.trackEvent(npsRatingTextSent(score))
            mutableSubmitSuccess.setValue(Unit)
            submitValneVo()
        }
    }

    // ProgressButtonItemModel

    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter {
            // Tags must match those set in ValneVoButtons; any other tag is ignored.
            when (button.tag) {
                "send_net_promoter_score_error_primary" -> submitValneVo()
                "send_net_promoter_score_success_primary" -> mutableNavigation.setValue(NavigationEvent.Dismiss)
                "send_net_promoter_score_error_secondary" -> mutableState.setValue(ViewItem.EmptyItem)
            }
        }
    }

    /**
     * A link tapped in the item's text becomes a Link navigation event for the observer to open.
     */
    override fun onUrlClick(url: String) {
        clickFilter { mutableNavigation.setValue(NavigationEvent.Link(url)) }
    }
}
