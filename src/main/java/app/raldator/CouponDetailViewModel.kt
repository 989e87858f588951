/*
 * Drives a coupon detail screen by merging the customer card, the coupon and the viewed coupon ids
 * into one CouponDetailState flow, and by turning UI events into navigation events, clipboard
 * copies, tracking calls and refreshes. Construction calls removeCoupon for the id, watches the
 * loyalty feature toggle and starts the coupon subscription. Action events pass through
 * clickFilter to one handler each, while the dismiss event skips it and refreshes silently.
 * Navigation leaves through the one-shot events LiveData, screen content through couponState, and
 * isLoading is recomputed on every coupon emission.
 */
package app.raldator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.content.CustomerCard.Fragments as CustomerCardFragments
import app.coroutines.AppDispatchers
import app.coroutines.MutableStateHolder
import app.raldator.CouponDetailEvent.LinkClick as LinkClickEvent
import app.coupons.GetCouponsQuery.Coupon
import app.deeplink3.SchemeMatcher as DeepLinkMatcher
import app.info.ScreenState
import app.info.StateFactory
import logging.AppLogSink
import app.loyalty.R
import app.loyalty.mapping.InfoBoxMapper
import app.loyalty.mapping.CardNumberFormatter as LoyaltyCodeMapper
import app.loyalty3.FetchCouponsUseCase
import app.loyalty3.ObserveCouponUseCase
import app.loyalty3.RemoveCouponUseCase
import app.loyalty3.StreamCustomerCardUseCase
import app.loyalty3.StreamLoyaltyIdsUseCase
import app.livedata.SingleLiveEvent
import app.navigation3.UrlBuilder as ShopUrlProvider
import app.status.hasSecondInfo
import app.text.TextWrapper
import app.throttle.ThrottledInvoker
import app.time.DateFormatter as DateTimeMapper
import app.analytics5.ScreenEventTracker
import clipboard.ClipboardHelper
import coupon.ui.CouponMapper
import de.braletix.app.data.loyalty.intention.ParticipatingStoreIntention
import de.braletix.app.loyalty.coupon.detail.CouponDetailState
import de.braletix.app.loyalty.howitworks.HowItWorksIntention
import featuretoggle.FeatureToggle
import loyalty.tracking.couponCopiedClickEvent
import loyalty.tracking.couponDetailScreen
import loyalty.tracking.couponOnlineShopClickEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * couponId is fixed for the model's whole life and feeds the coupon stream and every navigation
 * event that carries an id.
 */
class CouponDetailViewModel(
    private val clickFilter: ThrottledInvoker,
    private val clipboard: ClipboardHelper,
    private val couponId: String,
    private val dateTimeMapper: DateTimeMapper,
    private val deepLinkMatcher: DeepLinkMatcher,
    private val featureToggle: FeatureToggle,
    private val fetchCoupons: FetchCouponsUseCase,
    private val mapCoupon: CouponMapper,
    private val mapHint: InfoBoxMapper,
    private val mapLoyaltyCode: LoyaltyCodeMapper,
    private val shopUrlProvider: ShopUrlProvider,
    private val streamCoupon: ObserveCouponUseCase,
    private val streamCustomerCard: StreamCustomerCardUseCase,
    private val streamViewedCouponIds: StreamLoyaltyIdsUseCase,
    private val tracker: ScreenEventTracker,
    setCouponViewed: RemoveCouponUseCase
) : ViewModel() {

    /**
     * Written with value, which LiveData allows only on the main thread; the flow collectors that
     * write it run in viewModelScope, not on the io dispatcher.
     */
    private val _events = SingleLiveEvent<CouponDetailNavigation>()
    val events: LiveData<CouponDetailNavigation> = _events

    /**
     * Set after each coupon emission: true only when the coupon is already valid and has a store
     * coupon code.
     */
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _couponState = MutableStateHolder(CouponDetailState())
    /**
     * Holds the pending switch back to COPY, so a new tap can cancel it before starting its own.
     */
    private var copyResetJob: Job? = null
    val couponState: StateFlow<CouponDetailState> = _couponState.asStateFlow()

    fun onEvent(event: CouponDetailEvent) {
        when (event) {
            is CouponDetailEvent.ActionEvent -> dispatchEvent(event)
            CouponDetailEvent.DismissEvent -> refresh(silently = true)
        }
    }

    /**
     * The flag is read only inside the coupon collector, so the new appearance shows on the next
     * combined emission.
     */
    fun setInverted(inverted: Boolean) {
        tracker.trackScreen(couponDetailScreen())
        _isLoading.value = _isLoading.value
        this.inverted = inverted
        refresh()
    }

    /**
     * Every action runs inside the block handed to clickFilter; which handler runs follows the
     * branches below, not the event names.
     */
    private fun dispatchEvent(event: CouponDetailEvent.ActionEvent) = clickFilter {
        when (event) {
            CouponDetailEvent.BackEvent -> emitBack()
            CouponDetailEvent.RetryEvent -> copyCode()
            CouponDetailEvent.RefreshEvent -> openCouponInfo()
            CouponDetailEvent.CloseEvent -> openHowItWorksIntent()
            CouponDetailEvent.ShareEvent -> shareShopIntent()
            CouponDetailEvent.HelpEvent -> openIxreRelIntent()
            is LinkClickEvent -> handleLinkTarget(event.url)
            // Shows progress, restarts the coupon subscription (cancelling the old one) and
            // fetches without toggling isRefreshing.
            CouponDetailEvent.ReloadEvent -> {
                applyLoadState(ScreenState.Progress())
                subscribeCoupon()
                refresh(false)
            }
        }
    }

    /**
     * Uses the loyalty card id, or the employee card id when there is no loyalty card, as both the
     * raw code and the formatted header text.
     */
    private fun mapCouponHeader(couponHeader: CustomerCardFragments): CouponDetailState.LoyaltyCard {
        val loyaltyCode = couponHeader.loyaltyCard?.cardId
            ?: couponHeader.employeeCard?.employeeCardId
        val loyaltyCardTitleRes = if (couponHeader.hasSecondInfo()) {
            R.string.second_card_name_2_title
        } else {
            R.string.card_name_title
        }
        val headerLabel = TextWrapper(loyaltyCardTitleRes)
        val customerCardRes = R.string.customer_card_number
        // Needs one of the two ids; if both are null this throws inside onEach, and the flow's
        // catch then shows the information state.
        val mappedCode = mapLoyaltyCode.format(loyaltyCode!!)
        val loyaltyCardHeader = TextWrapper(customerCardRes, mappedCode)

        return CouponDetailState.LoyaltyCard(headerLabel, loyaltyCode, loyaltyCardHeader)
    }

    /**
     * Returns null when the coupon has no store code, which also makes isLoading false.
     */
    private fun mapLoyaltyCard(coupon: Coupon): CouponDetailState.StoreCoupon? {

        val loyaltyCouponCode = coupon.storeCouponCode
        return if (loyaltyCouponCode != null) {
            CouponDetailState.StoreCoupon(
                loyaltyCouponCode,
                TextWrapper(R.string.customer_card_number, mapLoyaltyCode.format(loyaltyCouponCode))
            )
        } else {
            null
        }
    }

    private fun emitBack() {
        _events.value = CouponDetailNavigation.Back
    }

    private fun copyCode() {
        // Cancelling here restarts the 3000 ms reset on every tap instead of stacking resets.
        copyResetJob?.cancel()
        _couponState.update { it.copy(copyButtonState = CouponDetailState.CopyButtonState.COPIED) }
        tracker.trackEvent(couponCopiedClickEvent())
        // With no online code nothing is copied, but the button still shows COPIED and the click
        // is still tracked.
        _couponState.value.onlineCouponId?.let { code ->
            clipboard.copyToClipboard(label = "Coupon", text = code)
        }
        // Switch the copy button back after a short delay
        copyResetJob = viewModelScope.launch(AppDispatchers.io) {
            delay(3000)
            resetCopied()
        }
    }

    private fun openCouponInfo() {
        _events.value = CouponDetailNavigation.CouponInfo(couponId)
    }

    private fun openHowItWorksIntent() {
        _events.value = CouponDetailNavigation.HowItWorks(HowItWorksIntention.Coupon(couponId))
    }

    private fun handleLinkTarget(url: String) {
        // The close deep link only hides the info box in place; any other URL is sent out as
        // OpenUrl.
        if (deepLinkMatcher.matchesDeepLink(url, "app-deeplink://internal.example/context/close")) {
            _couponState.update { it.copy(couponInfoBox = null) }
        } else {
            _events.value = CouponDetailNavigation.OpenUrl(url)
        }
    }

    private fun openIxreRelIntent() {
        _events.value = CouponDetailNavigation.IxreRel(ParticipatingStoreIntention.Coupon(couponId))
    }

    private fun shareShopIntent() {
        tracker.trackEvent(couponOnlineShopClickEvent())
        // Opens the shop's base URL, not a coupon-specific page.
        val back = shopUrlProvider.getBaseUrl()
        _events.value = CouponDetailNavigation.OpenUrl(back)
    }

    private var couponJob: Job? = null
    private var inverted: Boolean = false

    /**
     * Property initializers and init blocks run in source order; this block sits after couponJob
     * and inverted, so their null and false initializers cannot overwrite what subscribeCoupon
     * sets.
     */
    init {
        setCouponViewed.removeCoupon(couponId)
        subscribeLoyaltyFeatureToggle()
        subscribeCoupon()
    }

    private fun applyLoadState(screenState: ScreenState) = _couponState.update {
        it.copy(progressState = screenState)
    }

    private fun subscribeCoupon() {
        // Only one subscription lives at a time; a reload replaces the old one.
        couponJob?.cancel()
        // combine emits only after all three streams have emitted once, then again on any change;
        // flowOn moves just these upstream flows to io, so onStart, onEach and catch run in
        // viewModelScope.
        couponJob = combine(streamCustomerCard(), streamCoupon.observeCoupon(couponId), streamViewedCouponIds()) { card, coupon, ids ->
            Triple(card, coupon, ids)
        }.flowOn(AppDispatchers.io)
            .onStart {
                // Shows progress until the first combined value replaces it with Idle.
                applyLoadState(ScreenState.Progress())
            }
            .onEach { (card, coupon, ids) ->
                _couponState.update {
                    // Every field below is rebuilt from the latest card, coupon and ids, so
                    // nothing from an earlier emission survives except fields not listed, such as
                    // copyButtonState.
                    val couponUiModel = mapCoupon.toUiModel(coupon, ids)
                    it.copy(
                        isRefreshing = false,
                        itemModel = couponUiModel,
                        onlineCouponId = coupon.onlineCouponCode,
                        loyaltyCard = mapCouponHeader(card),
                        storeCoupon = mapLoyaltyCard(coupon),
                        isUpcomingCoupon = dateTimeMapper.isFuture(coupon.validFrom),
                        showOnlineCoupon = coupon.onlineCouponCode != null &&
                                !dateTimeMapper.isFuture(coupon.validFrom),
                        couponInfoBox = coupon.infoBox?.let(mapHint::toInfoBoxModel),
                        appearance = if (inverted) {
                            CouponDetailState.CouponAppearance.INVERTED
                        } else {
                            CouponDetailState.CouponAppearance.PROPER
                        },
                        progressState = ScreenState.Idle
                    )
                }
                // Example: validFrom in the future gives isUpcomingCoupon true and so false; a
                // valid coupon with a store code gives true.
                _isLoading.value = !_couponState.value.isUpcomingCoupon && _couponState.value.storeCoupon != null
            }
            .catch { exception ->
                AppLogSink.log(exception.toString())
                // catch ends this collection; the information state's primary action is
                // ReloadEvent, which starts a new subscription.
                applyLoadState(
                    StateFactory.createInformation(
                        mapUrlClickEvent = ::LinkClickEvent,
                        primaryEvent = CouponDetailEvent.ReloadEvent
                    )
                )
            }
            .launchIn(viewModelScope)
    }

    /**
     * Any false value or any stream error sends Unavailable; true values emit nothing.
     */
    private fun subscribeLoyaltyFeatureToggle() {
        featureToggle.streamLoyaltyEnabled()
            .flowOn(AppDispatchers.io)
            .onEach { isEnabled ->
                if (!isEnabled) {
                    _events.value = CouponDetailNavigation.Unavailable
                }
            }
            .catch { exception ->
                AppLogSink.log(exception.toString())
                _events.value = CouponDetailNavigation.Unavailable
            }
            .launchIn(viewModelScope)
    }

    /**
     * This always sets COPY. copyCode sets COPIED, and 3000 ms after the latest tap this shows
     * COPY again.
     */
    private fun resetCopied(): Unit = _couponState.update {
        it.copy(
            copyButtonState = CouponDetailState.CopyButtonState.COPY
        )
    }

    /**
     * Silent mode wraps the fetch in isRefreshing true and false; a coupon emission also clears
     * it.
     */
    private fun refresh(silently: Boolean = false) {
        if (silently) {
            _couponState.update { it ->
                it.copy(isRefreshing = true)
            }
        }
        viewModelScope.launch {
            // A failure reported by the fetch result is only logged; the screen state is not
            // changed here.
            withContext(AppDispatchers.io) { fetchCoupons() }
            .onError { error -> AppLogSink.log(error.toString()) }

            // Runs after the fetch has finished, whether it failed or not.
            if (silently) {
                _couponState.update { it ->
                    it.copy(isRefreshing = false)
                }
            }
        }
    }
}
