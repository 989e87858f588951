/*
 * Holds the coupon overview screen's state and turns its events into navigation or a new
 * subscription. On creation it starts a one-off coupon fetch and a subscription that merges four
 * streams into list content. If a stream fails, an error state replaces the progress state. State
 * goes out as a StateFlow that the UI collects, and navigation goes out as single-delivery
 * LiveData that the fragment observes.
 */
package coupon.overview

import app.analytics5.ScreenEventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.AppDispatchers
import app.coroutines.MutableStateHolder
import featuretoggle.FeatureToggle
import app.info.StateFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.livedata.SingleLiveEvent
import logging.Logger
import loyalty2.LoyaltyDestination
import app.coupons2.CouponListBuilder
import ui.state.ViewState
import app.throttle.ThrottledInvoker
import loyalty.tracking.couponsScreen
import app.loyalty3.FetchCouponsUseCase
import app.loyalty3.StreamCouponsUseCase
import app.loyalty3.StreamCustomerCardUseCase
import app.loyalty3.StreamLoyaltyIdsUseCase

class CouponOverviewViewModel(
    private val clickFilter: ThrottledInvoker,
    private val featureToggle: FeatureToggle,
    private val fetchCoupons: FetchCouponsUseCase,
    private val mapCoupons: CouponListBuilder,
    private val streamCoupons: StreamCouponsUseCase,
    private val streamCustomerCard: StreamCustomerCardUseCase,
    private val streamViewedCouponIds: StreamLoyaltyIdsUseCase,
    private val tracker: ScreenEventTracker,
) : ViewModel() {

    /**
     * The running combined subscription, kept so that a later subscribeCoupons can cancel it
     * first.
     */
    private var subscriptionJob: Job? = null

    private val uiState = MutableStateHolder(CouponOverviewViewState())
    val uiStateFlow = uiState.asStateFlow()

    private val navigationChannel = SingleLiveEvent<LoyaltyDestination>()
    val navigation: LiveData<LoyaltyDestination> = navigationChannel

    /**
     * Both start together, and the subscription does not wait for the fetch.
     */
    init {
        loadCoupons()
        subscribeCoupons()
    }

    fun handleEvent(event: CouponOverviewEvent) {
        // Every event kind, navigation included, goes through clickFilter, so its throttling
        // applies to all of them.
        clickFilter.invokeThrottled {
            when (event) {
                CouponOverviewEvent.ViewAllClick -> subscribeCoupons()
                is CouponOverviewEvent.CouponClick -> navigationChannel.postValue(
                    LoyaltyDestination.CouponDetail(event.couponItemModel.id),
                )

                CouponOverviewEvent.BackClick -> navigationChannel.postValue(LoyaltyDestination.Onboarding)
                // Only clears showHint and leaves the subscription untouched.
                CouponOverviewEvent.RetryClick -> resetState()
                is CouponOverviewEvent.LinkClick -> navigationChannel.postValue(
                    LoyaltyDestination.Link(event.url),
                )
            }
        }
    }

    fun trackScreenView() {
        tracker.trackScreen(couponsScreen())
    }

    private fun loadCoupons() {
        viewModelScope.launch(AppDispatchers.io()) {
            // The result is not used here and a failure is only logged; the screen's content comes
            // from subscribeCoupons.
            fetchCoupons().onError {
                Logger.error(it.toString())
            }
        }
    }

    private fun resetState() {
        uiState.update { it.copy(showHint = false) }
    }

    private fun subscribeCoupons() {
        // Cancelling first stops the old collector from writing uiState alongside the new one
        // after a ViewAllClick.
        subscriptionJob?.cancel()
        // combine emits only after all four flows have emitted at least once, then again on any
        // later emission, so no content is set until every source has a value.
        subscriptionJob = combine(
            streamCoupons(),
            streamCustomerCard(),
            streamViewedCouponIds(),
            featureToggle.streamPromotionActivationEnabled(),
        ) { coupons, customerCard, viewedCouponIds, promotionActivationEnabled ->
            // The builder takes the toggle before the viewed ids
            mapCoupons.buildState(coupons, customerCard, promotionActivationEnabled, viewedCouponIds)
        }.flowOn(AppDispatchers.io())
            .onEach { couponState ->
                uiState.update {
                    // This runs in viewModelScope's context, because flowOn moves only the
                    // upstream combining and building to io. Resetting progressState to a fresh
                    // state's default removes any error set by an earlier catch.
                    it.copy(
                        couponOverviewState = ViewState.Content(couponState),
                        progressState = CouponOverviewViewState().progressState,
                    )
                }
            }.catch {
                // After catch the flow completes, so no more updates arrive until subscribeCoupons
                // runs again.
                Logger.error(it.toString())
                // Shows an error with a link action and a retry that subscribes again
                uiState.update {
                    // couponOverviewState is left as it is, so earlier content stays alongside the
                    // error.
                    it.copy(
                        progressState = StateFactory.createInformation(
                            mapUrlClickEvent = CouponOverviewEvent::LinkClick,
                            primaryEvent = CouponOverviewEvent.ViewAllClick,
                        ),
                    )
                }
            }.launchIn(viewModelScope)
    }
}
