/*
 * Drives entry and submission of an employee card id. The layout writes the typed id into
 * cardIdInputLive, and a submit sends it to the loyalty use case on a background dispatcher. The
 * result either schedules the customer card worker and emits a Close navigation, or stores the
 * returned StatusInfo in cardModel and shows it as an interaction view whose buttons call back
 * into onClick. Button handlers later read cardModel, so they act only after an Info result, and
 * each user action passes through clickFilter first.
 */
package jaltanor

import app.navigation.Destination as EmployeeActivationNavigation
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.StatusInfo
import app.coroutines.AppDispatchers
import app.deeplink3.SchemeMatcher
import app.extensions.mapLiveData
import app.livedata.SingleLiveEvent
import app.loyalty3.FetchLoyaltyDataUseCase
import app.status.Status
import app.text.TextWrapper
import app.throttle.ThrottledInvoker
import de.braletix.app.domain.loyalty.work.FetchCustomerCardWorker
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import di.StringIds
import icon.mapIcon
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import loyalty2.LoyaltyStrings
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory
import progress.ViewItemFactory.buildTextInteraction
import work2.WorkScheduler

class JaltaNorViewModel(
    private val clickFilter: ThrottledInvoker,
    private val deepLinkMatcher: SchemeMatcher,
    private val sendEmployeeCardId: FetchLoyaltyDataUseCase,
    private val workScheduler: WorkScheduler
) : ViewModel(), ProgressButtonItemModel {

    private val cardIdInput = MutableLiveData<String>()
    /**
     * Exposed as MutableLiveData so code outside the view model, such as the layout, can write the
     * typed id.
     */
    val cardIdInputLive: MutableLiveData<String> = cardIdInput

    /**
     * True only for exactly 18 characters; for example, a 17-character id maps to false and an
     * 18-character one to true.
     */
    val cardIdLengthValid = cardIdInput.mapLiveData(CardIdLengthCheck)

    init {
        // The character count mapping is created but its result is not kept.
        cardIdInput.mapLiveData(CardIdLengthText)
    }

    private val viewState = MutableLiveData<ViewItem>(ViewItem.EmptyItem)
    val viewStateLive: LiveData<ViewItem> = viewState

    private val dismissEvent = SingleLiveEvent<Boolean>()
    val dismissEventLive: LiveData<Boolean> = dismissEvent

    /**
     * Starts true; resetState sets it false on submit, and retry or a handled URL sets it true
     * again.
     */
    private val progressVisible = MutableLiveData(true)
    val progressVisibleLive: LiveData<Boolean> = progressVisible

    private val navigationEvent = SingleLiveEvent<EmployeeActivationNavigation>()
    val navigationEventLive: LiveData<EmployeeActivationNavigation> = navigationEvent

    private var cardModel: StatusInfo? = null

    fun clearCardId() {
        clickFilter {
            cardIdInput.value = ""
        }
    }

    fun onSubmitClick() {
        clickFilter {
            resetState()
            // Only a null value, before anything has been typed, skips the request; an empty
            // string, as set by clearCardId, is still sent.
            cardIdInput.value?.let { id ->
                viewState.value = ViewItem.ProgressItem()

                viewModelScope.launch {
                    val status = withContext(AppDispatchers.background()) {
                        sendEmployeeCardId.fetchLoyaltyData(id)
                    }
                    // After withContext the coroutine is back on the viewModelScope main
                    // dispatcher, so the LiveData values below can be set directly.
                    status
                        .onSuccess { result ->
                            if (result is Status.Idle) {
                                // An Idle result means there is no status to show, so the worker
                                // is queued and Close is emitted; successful results other than
                                // Idle or Info leave the progress item in place.
                                workScheduler.enqueue(FetchCustomerCardWorker::class, null, null, true)
                                navigationEvent.value = EmployeeActivationNavigation.Close
                            } else if (result is Status.Info) {
                                cardModel = result.statusInfo
                                viewState.value = buildViewState(this@JaltaNorViewModel, result.statusInfo)
                            }
                        }
                        .alsoOnError {
                            Logger.e(it.toString())
                            // A failure keeps the earlier cardModel; only the view state switches
                            // to the error item.
                            viewState.value = ViewStateFactory.errorState(this@JaltaNorViewModel)
                        }
                }
            }
        }
    }

    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter {
            // Buttons are dispatched by tag, and unknown tags are ignored.
            when (button.tag) {
                TAG_PRIMARY -> handleButton(button)
                TAG_SECONDARY -> handleCardDeepLink()
                else -> Unit
            }
        }
    }

    override fun onUrlClick(url: String) {
        clickFilter {
            navigationEvent.value = EmployeeActivationNavigation.Link(url)
        }
    }

    private fun handleButton(button: ProgressView2ItemModel.Button) {
        when {
            // The retry button is recognised by its text resource id rather than its tag, and it
            // clears the view back to the empty item.
            button.text.id == StringIds.retry -> {
                progressVisible.value = true
                viewState.value = ViewItem.EmptyItem
            }
            else -> cardModel?.primaryButton?.fragments?.link?.let { handleUrl(url = it.url) }
        }
    }

    private fun handleCardDeepLink() {
        cardModel?.secondaryButton?.fragments?.link?.let { handleUrl(url = it.url) }
    }

    private fun handleUrl(url: String) {
        progressVisible.value = true
        when {
            // The close deep link is handled here by clearing the view; any other URL is passed to
            // the fragment as a Link destination.
            deepLinkMatcher.matchesDeepLink(url, DEEPLINK_CLOSE) -> {
                viewState.value = ViewItem.EmptyItem
            }
            else -> {
                navigationEvent.value = EmployeeActivationNavigation.Link(url)
            }
        }
    }

    private fun resetState() {
        dismissEvent.value = false
        progressVisible.value = false
    }

    /**
     * A missing title or message becomes an empty string, and a missing icon type gives no image.
     * The primary button gets text only when its link has a title, and the model receives the
     * built item's clicks as its listener.
     */
    private fun buildViewState(model: ProgressButtonItemModel, info: StatusInfo): ViewItem.InteractionItem =
        buildTextInteraction(
            imageRes = info.iconType?.let { mapIcon(it) },
            titleText = TextWrapper(LoyaltyStrings.plainText, info.title.orEmpty()),
            descriptionText = TextWrapper(LoyaltyStrings.plainText, info.message.orEmpty()),
            primaryButtonText = info.primaryButton?.fragments?.link?.title?.let { TextWrapper(LoyaltyStrings.plainText, it) },
            listener = model
        )

    private object CardIdLengthCheck : (String) -> Boolean {
        override fun invoke(input: String) = input.length == 18
    }

    private object CardIdLengthText : (String) -> TextWrapper {
        override fun invoke(input: String) = TextWrapper(LoyaltyStrings.characterCount, input.length.toString())
    }

    companion object {
        private const val DEEPLINK_CLOSE = "app-deeplink://internal/context/close"
        private const val TAG_PRIMARY = "button_tag_primary"
        private const val TAG_SECONDARY = "button_tag_secondary"
    }
}
