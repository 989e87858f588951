/*
 * Backs a loyalty customer-card screen by exposing the card, selected tab, coupon count, card view
 * state and navigation as LiveData. Construction starts three flow subscriptions and a one-off
 * coupon fetch, all in viewModelScope, so they end when the ViewModel is cleared. The card stream
 * first shows a progress state, then shows the card and resets the tab on each distinct mapped
 * card. On failure it shows an error whose retry button calls back into onClick to resubscribe.
 * Every user action passes through clickFilter before it changes state.
 */
package loyalty2

import app.coroutines.AppDispatchers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loyalty.mapping.LoyaltyCardTabMapper
import de.braletix.app.loyalty.CustomerCardTab
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import loyalty.tracking.customerCardCouponClickEvent
import loyalty.tracking.customerCardCouponsClickEvent
import app.throttle.ThrottledInvoker
import featuretoggle.FeatureToggle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.livedata.SingleLiveEvent
import app.loyalty3.FetchCouponsUseCase
import app.loyalty3.StreamCouponsCountUseCase
import app.loyalty3.StreamCustomerCardUseCase
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory
import app.analytics5.ScreenEventTracker
import app.analytics5.TrackingEvent
import progress2.ProgressViewListener
import app.content.CustomerCard

class LoyaltyViewModel(
    private val clickFilter: ThrottledInvoker,
    private val featureToggle: FeatureToggle,
    private val fetchCoupons: FetchCouponsUseCase,
    private val defaultTab: Int,
    private val mapCustomerCardTab: LoyaltyCardTabMapper,
    private val streamCouponCount: StreamCouponsCountUseCase,
    private val streamCustomerCard: StreamCustomerCardUseCase,
    private val tracker: ScreenEventTracker,
) : ViewModel(), ProgressViewListener, ProgressButtonItemModel {

    /**
     * Holds the running card subscription so that a retry cancels the old collector before
     * starting a new one, leaving only one writer to the card state.
     */
    private var customerCardJob: Job? = null

    private val _navigation = SingleLiveEvent<LoyaltyDestination>()
    val navigation: LiveData<LoyaltyDestination> = _navigation

    private val _couponCount = MutableLiveData<Int>()
    val couponCountLive: LiveData<Int> = _couponCount

    /**
     * Starts at defaultTab, so the first setSelectedTab compares against defaultTab.
     */
    private val _selectedTab = MutableLiveData(defaultTab)
    val selectedTabLive: LiveData<Int> = _selectedTab

    private val _cardState = MutableLiveData<ViewItem>()
    val cardStateLive: LiveData<ViewItem> = _cardState

    private val _customerCard = MutableLiveData<CustomerCardTab>()
    val customerCardLive: LiveData<CustomerCardTab> = _customerCard

    init {
        subscribeCustomerCard()
        subscribeLoyaltyFeatureToggle()
        subscribeCoupons()
        loadCoupons()
    }

    private fun loadCoupons() {
        viewModelScope.launch {
            // Only the fetch runs on the io dispatcher, and a failure is only logged. The
            // displayed count comes from subscribeCoupons, not from this result.
            withContext(AppDispatchers.io()) { fetchCoupons.invoke() }
                .onError { Logger.debug(it.toString()) }
        }
    }

    private fun subscribeCoupons() {
        // flowOn moves only the upstream to io, so the onEach LiveData writes run in
        // viewModelScope's context. Because catch sits after onEach, it also catches errors from
        // those writes, and collection stops after the first error.
        streamCouponCount.invoke()
            .flowOn(AppDispatchers.io())
            .onEach { count -> _couponCount.value = count }
            .catch { e -> Logger.debug(e.toString()) }
            .launchIn(viewModelScope)
    }

    private fun subscribeCustomerCard() {
        _cardState.value = ViewItem.ProgressItem()
        customerCardJob?.cancel()
        // Deduplication compares mapped CustomerCardTab values, so an identical card does not
        // reset the tab again.
        customerCardJob = CustomerCardFlow(streamCustomerCard())
            .distinctUntilChanged()
            .flowOn(AppDispatchers.io())
            .onEach { card ->
                _customerCard.value = card
                // Each new distinct card returns the user to defaultTab, which records a tracking
                // event if another tab was showing.
                setSelectedTab(defaultTab)
                _cardState.value = ViewItem.EmptyItem
            }
            .catch { error ->
                Logger.debug(error.toString())
                // Passing this ViewModel as the listener routes the error view's button to onClick
                // and its links to onUrlClick.
                _cardState.value = ViewStateFactory.generalError(this@LoyaltyViewModel)
            }
            .launchIn(viewModelScope)
    }

    private fun subscribeLoyaltyFeatureToggle() {
        featureToggle.streamLoyaltyEnabled()
            .flowOn(AppDispatchers.io())
            .onEach { if (!it) _navigation.value = LoyaltyDestination.FeatureDisabled }
            .catch {
                Logger.debug(it.toString())
                // A failure to read the toggle is handled the same way as a disabled feature.
                _navigation.value = LoyaltyDestination.FeatureDisabled
            }
            .launchIn(viewModelScope)
    }

    fun onBackClick() {
        clickFilter.invokeThrottled { _navigation.value = LoyaltyDestination.Back }
    }

    fun navigateTo(navigation: LoyaltyDestination) {
        clickFilter.invokeThrottled { _navigation.value = navigation }
    }

    fun setSelectedTab(tabOnDisplay: Int) {
        // For example, going from tab 1 to tab 0 tracks tab 0's event. Selecting the tab already
        // shown tracks nothing but still sets the value.
        val previousTab = selectedTabLive.value ?: defaultTab
        if (previousTab != tabOnDisplay) tracker.trackEvent(trackingTabFor(tabOnDisplay))
        _selectedTab.value = tabOnDisplay
    }

    /**
     * Retrying restarts the card subscription from the progress state.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) { // retry
        clickFilter.invokeThrottled { subscribeCustomerCard() }
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled { _navigation.value = LoyaltyDestination.Link(url) }
    }

    // Maps each customer card response to the tab model shown on screen.
    private inner class CustomerCardFlow(private val flow: Flow<CustomerCard.Fragments>) :
        Flow<CustomerCardTab> {
        /**
         * Mapping happens per upstream card and, because of the later flowOn, runs on the io
         * dispatcher.
         */
        override suspend fun collect(collector: FlowCollector<CustomerCardTab>) {
            flow.collect { collector.emit(mapCustomerCardTab.toCardTab(it)) }
        }
    }

    /**
     * Index 0 maps to the single-coupon event, and any other index maps to the coupons event.
     */
    private fun trackingTabFor(tab: Int): TrackingEvent =
        if (tab == 0) {
            customerCardCouponClickEvent()
        } else {
            customerCardCouponsClickEvent()
        }
}
