/*
 * Drives a loyalty-card screen where a customer submits an older card number plus store digits and
 * then acts on the returned status. At construction it picks country-specific labels, watches a
 * loyalty feature toggle and streams the customer's card. Everything then goes out through
 * LiveData: one-off actions on stateEvents, the main view item on screenState, and card-number and
 * validation values for the form. Button presses arrive throttled through onClick and the retry,
 * FAQ and URL handlers. These handlers re-run the send or the card subscription, or act on the
 * buttons of the last stored send result.
 */
package app.promotion.cards

import activation.graphql.SendLegacyLoyaltyCardInfoMutation.SendLegacyLoyaltyCardInfoResult
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.SendLegacyLoyaltyCardInfoResultAction
import app.content.CustomerCard.Fragments as CustomerCardFragments
import app.content.Link
import app.content.SendLegacyLoyaltyCardInfoResultButton
import app.coroutines.AppDispatchers
import app.country3.CountryCodeProvider
import app.extensions.combineLatest
import app.extensions.distinct
import app.extensions.isNotEmpty
import app.extensions.mapLiveData
import app.extensions.mediatorOf
import app.extensions.negate
import app.loyalty3.FetchCustomerCardUseCase
import app.loyalty3.StreamCustomerCardUseCase
import app.navigation3.NavigationTarget
import app.navigation3.UrlBuilder
import app.throttle.ThrottledInvoker
import de.braletix.app.data.graphql.type.ConfirmAction
import de.braletix.app.data.graphql.type.CountryCode
import de.braletix.app.promotion.topcustomer.TopCustomerInteractionTag
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import featuretoggle.FeatureToggle
import inquiry.date.ExpertDateService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.livedata.SingleLiveEvent
import logging.Logger
import progress.ProgressButtonItemModel
import progress.ViewItem
import resources.Strings
import app.core.result.Result

class TopCustomerViewModel(
    private val clickFilter: ThrottledInvoker,
    private val countryProvider: CountryCodeProvider,
    private val featureToggle: FeatureToggle,
    private val fetchCustomerCard: FetchCustomerCardUseCase,
    private val mapInfoResult: ProgressItemMapper,
    private val sendLegacyCardInfo: ExpertDateService,
    private val shopUrlProvider: UrlBuilder,
    private val streamCustomerCard: StreamCustomerCardUseCase,
    private val validator: CardNumberValidator
) : ProgressButtonItemModel, ViewModel() {
    /**
     * Last successful send result, kept so the primary and secondary status buttons can act on its
     * buttons later; while it is null those two clicks do nothing.
     */
    private var infoResult: SendLegacyLoyaltyCardInfoResult? = null

    @StringRes
    var titleRes: Int? = null
        private set

    @StringRes
    var primaryLabelRes: Int? = null
        private set

    @StringRes
    var secondaryLabelRes: Int? = null
        private set

    /**
     * Event bus for one-off screen actions.
     */
    private val stateEvents: SingleLiveEvent<InfoAction> = SingleLiveEvent()
    val stateEventsLive: LiveData<InfoAction> = stateEvents

    /**
     * Emitted when a retry button is clicked.
     */
    private val refreshEvents = SingleLiveEvent<Unit>()
    val refreshEventsLive: LiveData<Unit> = refreshEvents

    /**
     * Holds either a ProgressItem, an EmptyItem, the item mapped from a send result or an error
     * item with retry buttons; the subscription, the send and the button handlers all overwrite
     * it.
     */
    private val screenState = MutableLiveData<ViewItem>()
    val screenStateLive: LiveData<ViewItem> = screenState

    /**
     * Fed only by the customer-card stream with the card id already redeemed on the loyalty card.
     */
    private val cardNumberRaw = MutableLiveData<String>()

    /**
     * Card number split into space-separated groups of [maxGroupLength] characters.
     */
    val formattedCardNumber = cardNumberRaw.mediatorOf()
        .mapLiveData { formatCardNumber(it) }

    /**
     * True when the streamed card has no redeemed card id; canSubmit below is its negation.
     */
    val cardNumberMissing = cardNumberRaw.mapLiveData { it == null }
    val canSubmit = cardNumberMissing.negate()

    /**
     * Inserts a space after every [maxGroupLength] characters.
     */
    private fun formatCardNumber(cardNumber: String): String {
        // Example with maxGroupLength 5 and "1234567890AB": index 5 gives "12345 67890AB", index
        // 11 gives "12345 67890 AB", and index 17 ends the loop. A 10-character input ends as
        // "12345 67890" with no trailing space.
        var formatted = cardNumber
        var index = maxGroupLength
        // The bound uses the length of the growing formatted string, in which index counts
        // positions.
        while (index < formatted.length) {
            formatted = formatted.substring(0, index) + " " + formatted.substring(index, formatted.length)
            // Skips the group just passed plus the space just inserted.
            index += maxGroupLength + 1
        }
        return formatted
    }

    /**
     * Number of characters per group in [formattedCardNumber].
     */
    val maxGroupLength = 5

    /**
     * Enable validation for card number on focus change
     */
    val cardInputTouched = MutableLiveData<Boolean>()
    val cardNumberInput = MutableLiveData<String>()
    val cardNumberError = combineLatest(
        cardInputTouched.distinct().mapLiveData { !it },
        cardNumberInput
    ) { enableValidation, cardNumber ->
        when (enableValidation && !validator.isValidCardNumber(cardNumber)) {
            true -> Strings.invalid_input
            false -> null
        }
    }

    /**
     * Enable validation for store digits on focus change
     */
    val storeDigitsTouched = MutableLiveData<Boolean>()
    val storeDigitsInput = MutableLiveData<String>()
    val storeDigitsError = combineLatest(
        storeDigitsTouched.distinct().mapLiveData { !it },
        storeDigitsInput
    ) { enableValidation, storeDigits ->
        when (enableValidation && !validator.isValidStoreDigits(storeDigits)) {
            true -> Strings.invalid_input
            false -> null
        }
    }

    /**
     * Keep submit button disabled until inputs are correct
     */
    val submitEnabled = combineLatest(
        cardNumberInput,
        storeDigitsInput
    ) { cardNumber, storeDigits ->
        validator.isValid(
            cardNumber = cardNumber,
            storeDigits = storeDigits
        )
    }

    private var subscriptionJob: Job? = null

    /**
     * Labels are set first; both subscriptions are launched in viewModelScope and are cancelled
     * with the ViewModel.
     */
    init {
        initCountryLabels()
        subscribePromotionFeatureToggle()
        subscribeCustomerCard()
    }

    /**
     * Continues the legacy card submission, any other action resets the screen.
     */
    private fun handleCardStatus(status: ConfirmAction) {
        when (status) {
            // Re-sends with whatever the two input fields hold at this moment.
            ConfirmAction.CONTINUE -> sendLegacyCardInfo()
            else -> {
                screenState.value = ViewItem.EmptyItem
            }
        }
    }

    private fun applyFetchResult(
        fetch: SendLegacyLoyaltyCardInfoResultButton
    ) {
        // A result button may carry a link, an action, or both; the link is emitted first and the
        // action is then handled.
        fetch.fragments.link?.let { link: Link ->
            stateEvents.value = InfoAction.UrlOpenAction(link.url)
        }
        fetch.fragments.sendLegacyLoyaltyCardInfoResultAction?.let { action: SendLegacyLoyaltyCardInfoResultAction ->
            handleCardStatus(action.actionType)
        }
    }

    private fun sendLegacyCardInfo() {
        // Without both inputs the send returns silently and leaves the screen state unchanged.
        val cardNumber: String = cardNumberInput.value ?: return
        val digits = storeDigitsInput.value ?: return
        viewModelScope.launch {
            screenState.value = ViewItem.ProgressItem()
            // The customer card is fetched after the send succeeds, and map keeps the send's value
            // as the result.
            val result: Result<SendLegacyLoyaltyCardInfoResult> = withContext(AppDispatchers.io) {
                sendLegacyCardInfo.fetchExpertDate(
                    cardId = cardNumber,
                    cardInfo = digits
                ).flatMap { info ->
                    fetchCustomerCard().map { info }
                }
            }
            result.onSuccess { value ->
                infoResult = value
                // The screen renders the mapped status item, and this ViewModel receives its
                // button clicks through onClick.
                screenState.value = mapInfoResult.toProgressItem(
                    result = value,
                    listener = this@TopCustomerViewModel
                )
            }.onError { error ->
                Logger.log(error.toString())
                // Its retry button carries the tag that leads back to sendLegacyCardInfo.
                screenState.value = CardErrorRetryActions.retryLegacyCardInfo(
                    listener = this@TopCustomerViewModel
                )
            }
        }
    }

    /**
     * Initializing page labels dependent on provided market.
     */
    private fun initCountryLabels() {
        when (countryProvider.getCountryCode()) {
            CountryCode.AT -> {
                primaryLabelRes = Strings.primary_label_at
                secondaryLabelRes = Strings.secondary_label_at
                titleRes = Strings.title_at
            }
            else -> {
                primaryLabelRes = Strings.primary_label_default
                secondaryLabelRes = Strings.secondary_label_default
                titleRes = Strings.title_default
            }
        }
    }

    private fun subscribeCustomerCard() {
        // Shows progress right away; the first loyalty-card emission clears it.
        screenState.value = ViewItem.ProgressItem()
        // Cancelling any earlier job keeps a retry from leaving two streams writing the same
        // LiveData.
        subscriptionJob?.cancel()
        subscriptionJob = streamCustomerCard()
            .flowOn(AppDispatchers.io)
            .onEach { fragments: CustomerCardFragments ->
                if (fragments.employeeCard != null) {
                    stateEvents.value = InfoAction.EmployeeCardFound
                } else if (fragments.loyaltyCard != null) {
                    cardNumberRaw.value = fragments.loyaltyCard?.redeemedLegacyCardId
                    // Only a pending progress item is cleared, so later emissions do not overwrite
                    // a status or error item that is already shown.
                    if (screenStateLive.value is ViewItem.ProgressItem) {
                        screenState.value = ViewItem.EmptyItem
                    }
                }
            }
            .catch { error ->
                Logger.log(error.toString())
                // Its retry tag leads back to this method, which cancels and restarts the stream.
                screenState.value = CardErrorRetryActions.retrySubscribeCustomerCard(
                    listener = this@TopCustomerViewModel
                )
            }
            .launchIn(viewModelScope)
    }

    /**
     * Emits [InfoAction.EmployeeCardFound] when the loyalty feature is disabled
     * or its state cannot be read.
     */
    private fun subscribePromotionFeatureToggle() {
        featureToggle.streamLoyaltyEnabled()
            .flowOn(AppDispatchers.io)
            .onEach { enabled ->
                if (enabled.not()) {
                    // Uses the same event as a found employee card, so the screen handles a
                    // disabled feature the same way.
                    stateEvents.value = InfoAction.EmployeeCardFound
                }
            }
            .catch { error ->
                Logger.log(error.toString())
                // A failed toggle read is treated like a disabled feature.
                stateEvents.value = InfoAction.EmployeeCardFound
            }
            .launchIn(viewModelScope)
    }

    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.apply {
            invokeThrottled {
                // Unknown tags are ignored.
                val interactionTag = try {
                    // valueOf throws for any name not in the enum, and the catch turns that into
                    // null so it falls into the else branch.
                    TopCustomerInteractionTag.valueOf(button.tag)
                } catch (e: Exception) {
                    null
                }
                when (interactionTag) {
                    TopCustomerInteractionTag.STATUS_INFO_BUTTON_PRIMARY -> {
                        // Reads the button from the stored send result instead of from the clicked
                        // view model.
                        infoResult?.primaryButton?.fragments?.sendLegacyLoyaltyCardInfoResultButton?.let { resultButton ->
                            applyFetchResult(resultButton)
                        }
                    }
                    TopCustomerInteractionTag.STATUS_INFO_BUTTON_SECONDARY -> {
                        infoResult?.secondaryButton?.fragments?.sendLegacyLoyaltyCardInfoResultButton?.let { resultButton ->
                            applyFetchResult(resultButton)
                        }
                    }
                    TopCustomerInteractionTag.ERROR_SUBSCRIBE_CUSTOMER_CARD_RETRY -> {
                        // Restarts the card stream and shows progress again.
                        subscribeCustomerCard()
                    }
                    TopCustomerInteractionTag.ERROR_SEND_LEGACY_CARD_INFO_RETRY -> {
                        sendLegacyCardInfo()
                    }
                    else -> {
                        // Do nothing.
                    }
                }
            }
        }
    }

    fun onRetryLegacySendClick() {
        clickFilter.invokeThrottled {
            // Sends the refresh event before the send starts, so listeners see it before the
            // progress item.
            refreshEvents.value = Unit
            sendLegacyCardInfo()
        }
    }

    fun onRetryStatusClick() {
        clickFilter.invokeThrottled {
            refreshEvents.value = Unit
            // Only emits events and makes no request from this ViewModel.
            stateEvents.value = InfoAction.ShowStatusInfoAction
        }
    }

    fun onFaqClick() {
        clickFilter.invokeThrottled {
            // The FAQ address comes from the URL builder's page target, not from server data.
            stateEvents.value = InfoAction.UrlOpenAction(shopUrlProvider.pageUrl(NavigationTarget.TOP_CUSTOMER_FAQ))
        }
    }

    fun onSubmitClick() {
        // The screen is reset only when a redeemed card id is present and a one-off action has
        // already been emitted; this click is not throttled.
        if (cardNumberRaw.value.isNotEmpty() && stateEvents.value != null) {
            screenState.value = ViewItem.EmptyItem
        }
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            // Forwards any URL from the progress views unchanged as an open-URL action.
            stateEvents.value = InfoAction.UrlOpenAction(url = url)
        }
    }
}
