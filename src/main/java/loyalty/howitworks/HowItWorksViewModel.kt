/*
 * Drives a loyalty "how it works" screen by exposing title, subtitle, button text and two
 * button-enabled flags as LiveData, plus one-shot navigation actions through a SingleLiveEvent. On
 * creation it subscribes to the loyalty feature toggle, then either fetches a coupon for a Coupon
 * intention or fills the content at once. Clicks pass through the throttled invoker before a Link
 * or Dismiss action is posted.
 */
package loyalty.howitworks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.coroutines.AppDispatchers
import app.coupons.GetCouponsQuery
import links.UrlClickListener
import app.livedata.SingleLiveEvent
import logging.Logger
import app.loyalty3.FetchCouponUseCase
import app.text.TextWrapper
import app.throttle.ThrottledInvoker
import de.braletix.app.loyalty.howitworks.HowItWorksIntention
import featuretoggle.FeatureToggle
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loyalty.R
import loyalty.tracking.howItWorksScreen

internal class HowItWorksViewModel(
    private val clickFilter: ThrottledInvoker,
    private val featureToggle: FeatureToggle,
    private val getCoupon: FetchCouponUseCase,
    private val intention: HowItWorksIntention,
    private val tracker: ScreenEventTracker
) : ViewModel(), UrlClickListener {

    /**
     * Navigation actions go here, apart from the screen content, so they reach observers as events
     * rather than as persistent state.
     */
    private val state = SingleLiveEvent<HowItWorksAction>()
    val stateLiveData: LiveData<HowItWorksAction> = state
    private val title = MutableLiveData<TextWrapper>()
    val titleLiveData: LiveData<TextWrapper> = title
    private val subtitle = MutableLiveData<TextWrapper>()
    val subtitleLiveData: LiveData<TextWrapper> = subtitle
    private val buttonText = MutableLiveData<TextWrapper>()
    val buttonTextLiveData: LiveData<TextWrapper> = buttonText
    private val primaryEnabled = MutableLiveData(false)
    val primaryEnabledLiveData: LiveData<Boolean> = primaryEnabled
    private val secondaryEnabled = MutableLiveData(false)
    val secondaryEnabledLiveData: LiveData<Boolean> = secondaryEnabled

    init {
        // The subscription starts before any coupon load, so a disabled toggle can emit Continue
        // while the fetch is still running.
        subscribeLoyaltyFeatureToggle()

        when (intention) {
            is HowItWorksIntention.Coupon -> loadCoupon(intention.couponId)
            else -> updateContent()
        }
    }

    /**
     * The coupon only matters in the Coupon branch; a Close intention ignores it.
     */
    private fun updateContent(coupon: GetCouponsQuery.Coupon? = null) {
        when (intention) {
            is HowItWorksIntention.Close -> {
                title.value = TextWrapper(R.string.loyalty_landing_title)
                subtitle.value = TextWrapper(R.string.loyalty_landing_text)
                buttonText.value = TextWrapper(R.string.loyalty_landing_btn)
                // Without a coupon both buttons are enabled
                primaryEnabled.value = true
                secondaryEnabled.value = true
            }
            is HowItWorksIntention.Coupon -> {
                title.value = TextWrapper(R.string.loyalty_landing_coupon_available_title)
                subtitle.value = TextWrapper(
                    R.string.loyalty_landing_coupon_available_text,
                    intention.couponId
                )
                buttonText.value = TextWrapper(R.string.loyalty_landing_coupon_available_btn)
                // Each button is enabled only if the coupon has the matching code
                primaryEnabled.value = !coupon?.storeCouponCode.isNullOrEmpty()
                secondaryEnabled.value = !coupon?.onlineCouponCode.isNullOrEmpty()
            }
        }
    }

    private fun loadCoupon(couponId: String) {
        viewModelScope.launch {
            // Only the fetch runs on IO; onSuccess and onError continue in viewModelScope, where
            // LiveData values may be set directly. On error the texts stay unset and both flags
            // keep their initial false.
            withContext(AppDispatchers.io()) { getCoupon.getCoupon(couponId) }
                .onSuccess { coupon ->
                    updateContent(coupon)
                }
                .onError {
                    Logger.log("$it")
                }
        }
    }

    private fun subscribeLoyaltyFeatureToggle() {
        // flowOn moves only the upstream toggle stream to IO; onEach and catch run in
        // viewModelScope's context.
        featureToggle.streamLoyaltyEnabled()
            .flowOn(AppDispatchers.io())
            .onEach { isEnabled ->
                if (!isEnabled) {
                    state.value = HowItWorksAction.Continue
                }
            }
            .catch { exception ->
                Logger.log("$exception")
                // A failing toggle stream is treated like a disabled toggle, and collection ends
                // after this.
                state.value = HowItWorksAction.Continue
            }
            .launchIn(viewModelScope)
    }

    override fun onUrlClick(url: String) {
        // The action is passed to clickFilter as a lambda, and clickFilter decides whether it
        // runs.
        clickFilter { state.value = HowItWorksAction.Link(url) }
    }

    fun onRetryClick() {
        clickFilter { state.value = HowItWorksAction.Dismiss }
    }

    fun trackView() {
        // The tracked screen is built from the intention, so Close and Coupon views can be
        // reported differently.
        tracker.trackScreen(howItWorksScreen(intention))
    }
}
