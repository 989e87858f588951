/*
 * Drives the purchase overview screen by combining the customer card stream, the loaded purchase
 * groups and the purchase feature flag into one flow. Each combined value publishes a footer
 * state, a list of mapped entries or a deep link. Loading starts at creation and again on each
 * retry, and progress and error states are set where the flow is collected. Navigation goes out as
 * single events. Every click handler runs through the throttled invoker, and the view model itself
 * is the listener for entries, footer and the error retry button.
 */
package app.purchase4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.AppDispatchers
import app.receipt.ListItemModel
import app.receipt.ListItemModel.PurchaseItemModel
import app.receipt.events.overviewScreenEvent
import app.receipt.events.receiptClickedEvent
import app.receipt.events.receiptViewedEvent
import app.status.hasFirstInfo
import app.throttle.ThrottledInvoker
import app.analytics5.ScreenEventTracker
import app.domain.usecase.CategoriesUseCase
import app.extensions.emitFalseOnError
import app.extensions.unwrapAsFlow
import app.content.CustomerCard
import app.livedata.SingleLiveEvent
import store.purchase.PurchaseGroupMapper
import app.graphql.GetPurchasesQuery.PurchaseGroup
import app.loyalty3.StreamCustomerCardUseCase
import featuretoggle.FeatureToggle
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import progress.ViewItem
import progress.ProgressButtonItemModel
import progress.ErrorUiStateFactory
import logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart

class PurchaseOverviewViewModel(
  private val clickFilter: ThrottledInvoker,
  private val featureToggle: FeatureToggle,
  private val getPurchases: CategoriesUseCase,
  private val mapPurchases: PurchaseGroupMapper,
  private val streamCustomerCard: StreamCustomerCardUseCase,
  private val tracker: ScreenEventTracker,
) : ViewModel(), ProgressButtonItemModel, PurchaseItemModel.PurchaseListener {

  private val navigationChannel: SingleLiveEvent<PurchaseNavigationEvent> = SingleLiveEvent()
  private val stateLiveData: MutableLiveData<ViewItem> = MutableLiveData(ViewItem.ProgressItem())
  private val purchasesLiveData: MutableLiveData<List<ListItemModel>> = MutableLiveData(emptyList())

  /**
   * Holds the running subscription so that a retry can cancel it before starting a new one.
   */
  private var subscriptionJob: Job? = null

  val navigation: LiveData<PurchaseNavigationEvent> = navigationChannel
  val purchases: LiveData<List<ListItemModel>> = purchasesLiveData
  val state: LiveData<ViewItem> = stateLiveData

  init {
    subscribePurchaseOverview()
  }

  fun onItemClick(position: Int) {
    // Entries that are not purchases are ignored by the safe cast, so only purchase rows are
    // tracked.
    val item = purchases.value?.get(position) as? PurchaseItemModel
    item ?: return
    tracker.trackEvent(receiptViewedEvent(item.id))
  }

  override fun onPurchaseClicked(item: PurchaseItemModel) {
    clickFilter.invokeThrottled {
      tracker.trackEvent(receiptClickedEvent(item.id))
      // A purchase without a target URL is only tracked and does not navigate.
      item.targetUrl?.let { url ->
        navigationChannel.setValue(PurchaseNavigationEvent.Link(url))
      }
    }
  }

  override fun onUrlClick(url: String) {
    clickFilter.invokeThrottled {
      navigationChannel.setValue(PurchaseNavigationEvent.Link(url))
    }
  }

  override fun onClick(button: ProgressView2ItemModel.Button) {
    clickFilter.invokeThrottled {
      // This is the retry path for the error state's button.
      subscribePurchaseOverview()
    }
  }

  fun trackScreenView() {
    tracker.trackScreen(overviewScreenEvent())
  }

  fun onCloseClick() {
    clickFilter.invokeThrottled {
      navigationChannel.setValue(PurchaseNavigationEvent.CloseScreen)
    }
  }

  private fun subscribePurchaseOverview() {
    // Cancelling first keeps only one combined flow posting to the LiveData at a time.
    subscriptionJob?.cancel()
    subscriptionJob = combine(
      streamCustomerCard(),
      unwrapAsFlow { getPurchases.loadCategories() },
      featureToggle.streamPurchaseEnabled().emitFalseOnError()
    ) { customerCard: CustomerCard.Fragments, purchases: List<PurchaseGroup>, purchaseEnabled: Boolean ->
      if (!purchaseEnabled) {
        // When the flag is off, or fails because emitFalseOnError turns it into false, the screen
        // is sent to a deep link and the state is left as it is. postValue is used because this
        // block runs on the io dispatcher.
        return@combine navigationChannel.postValue(PurchaseNavigationEvent.Link("store-deeplink://discover"))
      }

      // Whether the card has info decides the footer's enabled text and is also passed to the
      // entry mapping.
      val hasCustomerCardInfo = customerCard.hasFirstInfo()
      if (purchases.isEmpty()) {
        // With no purchases, the footer becomes the state and the list keeps its previous value.
        stateLiveData.postValue(PurchaseFooterFactory.createFooter(hasCustomerCardInfo, this))
      } else {
        purchasesLiveData.postValue(mapPurchases.buildEntries(purchases, hasCustomerCardInfo, this))
        // EmptyItem replaces the progress or error item, so only the list shows.
        stateLiveData.postValue(ViewItem.EmptyItem)
      }
    }
      // The combining runs off the main thread; start and error handling run in the collector's scope.
      .flowOn(AppDispatchers.io())
      .onStart { stateLiveData.setValue(ViewItem.ProgressItem()) }
      .catch { cause ->
        Logger.logError(cause.toString())
        // After an error the flow stops, and updates resume only when the error item's button
        // calls onClick.
        stateLiveData.setValue(ErrorUiStateFactory.buildError(this@PurchaseOverviewViewModel))
      }
      .launchIn(viewModelScope)
  }
}
