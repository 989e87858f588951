/*
 * Drives the promotion activation screen: it sends a code to the backend and exposes the resulting
 * screen state, navigation and one-shot events as LiveData. On creation it sends any code it was
 * given and watches a feature toggle that forces navigation away when the toggle is off. sendCode
 * shows a progress item, runs the request on the IO dispatcher, then maps the answer or error into
 * a ViewItem. The view model passes itself as the button listener, so every button in those states
 * comes back through onClick, which dispatches by tag. User-driven actions go through clickFilter
 * so that rapid repeated taps are throttled.
 */
package promotion.activation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import activation.graphql.SendActivationCodeMutation
import app.analytics5.ScreenEventTracker
import app.content.SendActivationCodeResultButton
import app.coroutines.AppDispatchers
import coupon.result.CouponResultMapper
import de.braletix.app.data.graphql.type.RecoveryAction
import de.braletix.app.data.network.NetworkFailure
import featuretoggle.FeatureToggle
import inquiry.date.InquiryDateService
import app.livedata.SingleLiveEvent
import logging.Logger
import progress.ErrorUiStateFactory
import progress.ProgressButtonItemModel
import progress.ViewItem
import promotion.activation.PromotionActivationAction.Dismiss
import promotion.activation.PromotionActivationAction.Link
import promotion.activation.PromotionActivationAction.Retry
import de.braletix.app.promotion.activation.ActivationType
import de.braletix.app.promotion.resources.Ids
import de.braletix.app.promotion.tracking.promotionActivationScreenEvent
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import app.throttle.ThrottledInvoker
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PromotionActivationViewModel(
    code: String?,
    private val clickFilter: ThrottledInvoker,
    private val featureToggle: FeatureToggle,
    private val mapActivationResult: CouponResultMapper,
    private val sendActivationCode: InquiryDateService,
    private val tracker: ScreenEventTracker,
) : ViewModel(), ProgressButtonItemModel {

    /**
     * Holds the last successful response so onClick can find the success buttons' actions; it
     * stays null until a request succeeds, and a later failure does not replace it.
     */
    private var activationResult: SendActivationCodeMutation.SendActivationCode? = null

    /**
     * SingleLiveEvent delivers each navigation action once, rather than replaying it to a new
     * observer as plain LiveData would.
     */
    private val _navigation = SingleLiveEvent<PromotionActivationAction>()
    val navigation: LiveData<PromotionActivationAction> = _navigation

    private val _state = MutableLiveData<ViewItem>(ViewItem.EmptyItem)
    val state: LiveData<ViewItem> = _state

    private val _codeApplied = SingleLiveEvent<Unit>()
    val codeApplied: LiveData<Unit> = _codeApplied

    private val _messageResId = MutableLiveData<Int>()
    val messageResId: LiveData<Int> = _messageResId

    private val _resetSignal = SingleLiveEvent<Unit>()
    val resetSignal: LiveData<Unit> = _resetSignal

    /**
     * Starts at 1, so until selectType is called the non-first type counts as selected and
     * messageResId has no value yet.
     */
    private val _typeIndex = MutableLiveData(1)
    val typeIndex: LiveData<Int> = _typeIndex

    /**
     * A null code means sendCode does nothing, so the screen stays on EmptyItem until applyCode
     * supplies one.
     */
    val codeEvents = MutableLiveData(code)
    /**
     * Chooses the progress text shown while a request runs; applyCode updates it before each send.
     */
    private var codeType = ActivationType.COUPON

    init {
        // Runs before the toggle subscription, so a code given at construction shows its progress
        // state right away.
        sendCode()
        subscribeFeatureToggle()
    }

    private fun sendCode() {
        // The code is trimmed before sending, so " ABC " is sent as "ABC".
        val content = codeEvents.value ?: return

        viewModelScope.launch {
            // The progress item is set on the main thread before the switch to IO, so it is
            // visible for the whole request.
            _state.value = ActivationStateFactory.createTypeState(codeType)

            withContext(AppDispatchers.io()) {
                sendActivationCode.fetchInquiryDate(content.trim())
            }.onSuccess { response ->
                activationResult = response
                // The mapper gets this view model as listener, so buttons in the success state
                // come back through onClick.
                _state.value = mapActivationResult.map(response, this@PromotionActivationViewModel)
            }.onError { error ->
                Logger.log(error.toString())
                _state.value = when (error) {
                    // UnknownHost leads to the no-connection screen, whose two buttons either
                    // retry or dismiss; any other failure shows the default error, whose button
                    // retries.
                    NetworkFailure.UnknownHost -> ErrorUiStateFactory.createNoConnectionError(this@PromotionActivationViewModel)
                    else -> ActivationStateFactory.createDefaultError(this@PromotionActivationViewModel)
                }
            }
        }
    }

    private fun subscribeFeatureToggle() {
        // flowOn applies only upstream, so the toggle is read on IO while onEach writes the
        // LiveData in viewModelScope.
        featureToggle.streamPromotionActivationEnabled()
            .flowOn(AppDispatchers.io())
            .onEach { enabled ->
                if (!enabled) _navigation.value = Retry
            }
            .catch {
                Logger.log(it.toString())
                // After catch the flow ends, so once an error occurs later toggle changes are no
                // longer observed.
                _navigation.value = Retry
            }
            .launchIn(viewModelScope)
    }

    /**
     * RETRY sends the current code again; any other action clears the screen and fires resetSignal
     * for the view.
     */
    private fun handleFailure(recoveryAction: RecoveryAction) {
        when (recoveryAction) {
            RecoveryAction.RETRY -> sendCode()
            else -> {
                _state.value = ViewItem.EmptyItem
                _resetSignal.value = Unit
            }
        }
    }

    private fun handleResponse(response: SendActivationCodeResultButton) {
        // The action is handled before the link, so a button that has both first updates the state
        // and then navigates.
        response.fragments.sendActivationCodeResultAction?.let { handleFailure(it.actionType) }

        response.fragments.link?.let {
            _navigation.value = Link(it.url)
        }
    }
    
    fun onBackClick() = clickFilter.invokeThrottled {
        _navigation.value = Dismiss
    }

    fun navigateTo(navigation: PromotionActivationAction) = clickFilter.invokeThrottled {
        _navigation.value = navigation
    }

    fun selectType(index: Int) {
        _typeIndex.value = index
        // Index 0 picks the first message; any other index, for example the initial 1, picks the
        // other one.
        _messageResId.value = if (index == 0) Ids.firstTypeMessage else Ids.otherTypeMessage
    }

    fun trackScreen() {
        tracker.trackScreen(promotionActivationScreenEvent())
    }

    override fun onUrlClick(url: String) = clickFilter.invokeThrottled {
        _navigation.value = Link(url)
    }

    /**
     * Tags that match no branch are ignored, and success tags do nothing while activationResult is
     * null.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) = clickFilter.invokeThrottled {
        when (button.tag) {
            "PRIMARY_SUCCESS" -> activationResult?.primaryButton
                ?.fragments
                ?.sendActivationCodeResultButton
                ?.let(::handleResponse)
            "SECONDARY_SUCCESS" -> activationResult?.secondaryButton
                ?.fragments
                ?.sendActivationCodeResultButton
                ?.let(::handleResponse)
            "DEFAULT_ERROR_PRIMARY" -> sendCode()
            "NO_CONNECTION_ERROR_PRIMARY" -> sendCode()
            "NO_CONNECTION_ERROR_SECONDARY" -> _navigation.value = Dismiss
        }
    }

    /**
     * codeType is set before sendCode so the progress text matches the new type; a null code only
     * updates the fields and emits codeApplied.
     */
    fun applyCode(code: String?, codeType: ActivationType) = clickFilter.invokeThrottled {
        this.codeType = codeType
        codeEvents.value = code
        _codeApplied.value = Unit
        sendCode()
    }

    companion object
}
