/*
 * Loads a coupon's conditions-of-participation URL and exposes it, together with a view state and
 * one-shot screen events, as LiveData for the coupon conditions screen. Creating the model starts
 * the loyalty toggle subscription and the first load, both in viewModelScope. Each load shows a
 * progress state, fetches the coupon on the IO dispatcher, then publishes the URL and an empty
 * state on success, or logs the error and shows an error view built with this model as its button
 * handler. Clicks pass through the throttled invoker. A false toggle value or a toggle stream
 * error emits Hidden.
 */
package loyalty.coupon.conditions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.ScreenEventTracker
import app.coroutines.AppDispatchers
import app.loyalty3.FetchCouponUseCase
import app.throttle.ThrottledInvoker
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import featuretoggle.FeatureToggle
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loyalty.tracking.couponTermsScreen
import app.livedata.SingleLiveEvent
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory
import logging.Logger

class CouponConditionsViewModel(
  private val clickFilter: ThrottledInvoker,
  private val couponId: String,
  private val featureToggle: FeatureToggle,
  private val getCoupon: FetchCouponUseCase,
  private val tracker: ScreenEventTracker
) : ViewModel(), ProgressButtonItemModel {

  private val events = SingleLiveEvent<CouponConditionsState>()
  val eventsLiveData: LiveData<CouponConditionsState> = events

  /**
   * Starts as a progress item, so the screen shows loading before the first fetch returns.
   */
  private val state = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
  val stateLiveData: LiveData<ViewItem> = state

  private val url = MutableLiveData<String>()
  val urlLiveData: LiveData<String> = url

  init {
    subscribeLoyaltyFeatureToggle()
    loadCoupon()
  }

  override fun onClick(button: ProgressView2ItemModel.Button) {
    // Reloads in place through loadCoupon, unlike onRetryClick, which only emits Refresh for the
    // observer.
    clickFilter.invokeThrottled { loadCoupon() }
  }

  override fun onUrlClick(url: String) {
    clickFilter.invokeThrottled { events.value = CouponConditionsState.Link(url) }
  }

  fun onRetryClick() = clickFilter.invokeThrottled { events.value = CouponConditionsState.Refresh }

  fun trackScreen() {
    with(tracker) { trackScreen(couponTermsScreen()) }
  }

  private fun loadCoupon() {
    state.value = ViewItem.ProgressItem()
    viewModelScope.launch {
      // Only the fetch runs on IO; the callbacks resume in viewModelScope on the main thread,
      // where LiveData.value may be assigned.
      withContext(AppDispatchers.io) {
        getCoupon.getCoupon(couponId)
      }.onSuccess {
        url.value = it.conditionsOfParticipation
        state.value = ViewItem.EmptyItem
      }.onError {
        Logger.sink.log(it.toString())
        // Passes this model as the ProgressButtonItemModel, so a button press on that view reaches
        // onClick and reloads.
        state.value = ViewStateFactory.empty(this@CouponConditionsViewModel)
      }
    }
  }

  private fun subscribeLoyaltyFeatureToggle() {
    featureToggle.streamLoyaltyEnabled()
      .flowOn(AppDispatchers.io)
      .onEach { if (!it) events.value = CouponConditionsState.Hidden }
      .catch {
        // Errors from the toggle flow or onEach also hide the screen.
        Logger.sink.log(it.toString())
        events.value = CouponConditionsState.Hidden
      }
      .launchIn(viewModelScope)
  }
}
