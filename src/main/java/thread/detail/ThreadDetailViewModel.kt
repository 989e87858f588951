/*
 * Runs a thread detail screen. It loads the user and the thread on demand, maps both into list
 * items, and publishes screen state, one-off navigation events, a feedback dialog and a progress
 * dialog through LiveData. Taps reach it through the listener interfaces, and most go through
 * clickFilter. They either emit a navigation event or start an add-to-cart or add-to-shopping-list
 * flow. That flow stores the chosen products and pendingAction in fields, shows a progress state,
 * then runs the matching use case on the IO dispatcher and swaps in a success or error state.
 */
package thread.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics5.ScreenEventTracker
import app.analytics6.productClickedEvent
import app.analytics6.productViewedEvent
import app.chat.message.CallNoticeListItem
import app.chat.message.MessageInteractionListener
import app.chat.message.MessageItem
import app.chat.message.MessageItemMapper
import app.common.QuantityProduct
import app.coroutines.AppDispatchers
import app.core.result.Result as Result2
import app.di5.AddProductsToCartUseCase
import app.di5.AddProductsToShoppingListUseCase
import app.extensions.zip
import app.livedata.SingleLiveEvent
import app.navigation3.NavigationRoute
import app.navigation3.NavigationTarget
import app.navigation3.UrlBuilder
import app.progress.state.ProgressState
import app.progress.ui.ProgressDialogView
import app.thread.message.ThreadMessageItem
import app.throttle.ThrottledInvoker
import app.tracking3.EventTracker
import app.user.di.GetUserUseCase
import de.braletix.app.shared.attachment.model.AttachmentSelection
import de.braletix.app.shared.feedback.model.FeedbackDialogData
import de.braletix.app.shared.shop.AddProductAction
import de.braletix.app.shared.shop.AddProductDialogInteractionTag
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import feedback.dialog.FeedbackDialogListener
import input.ProductInputMapper
import logging.AppLogSink
import offer.mapping.ProductMapper
import progress.ProgressButtonListener
import progress.ViewItem
import progressfactory.ProgressStateFactory as AddItemsProgressStates
import thread.GetThreadDetailUseCase
import thread.R
import app.thread.tracking.threadAddToCartSelectedEvent
import app.thread.tracking.threadAddToShoppingListSelectedEvent
import app.thread.tracking.threadDismissalEvent
import app.thread.tracking.threadMessageSelectedEvent
import app.thread.tracking.threadReloadEvent
import app.thread.tracking.threadUrlClickEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThreadDetailViewModel(
    private val addProductsToCart: AddProductsToCartUseCase,
    private val addProductsToShoppingList: AddProductsToShoppingListUseCase,
    private val clickFilter: ThrottledInvoker,
    private val getThreadDetail: GetThreadDetailUseCase,
    private val getUser: GetUserUseCase,
    private val mapProductInput: ProductInputMapper,
    private val mapQuantityProducts: ProductMapper,
    private val mapThreadMessages: MessageItemMapper,
    private val shopUrlProvider: UrlBuilder,
    private val threadId: String,
    private val tracker: ScreenEventTracker,
    private val trackEvent: EventTracker
) : ViewModel(), MessageInteractionListener, ProgressButtonListener,
    ProgressDialogView, FeedbackDialogListener {

    /**
     * Carries one-off requests to the screen: open a URL, navigate, close, open the thread or pass
     * on an attachment selection.
     */
    private val _navigationLiveEvent = SingleLiveEvent<ErrorStateMapper>()
    val navigationLiveEvent: LiveData<ErrorStateMapper> = _navigationLiveEvent

    /**
     * Holds ProgressItem while a load runs and the error screen after a failed load, and goes back
     * to EmptyItem after a successful one.
     */
    private val _viewStateLiveData: MutableLiveData<ViewItem> = MutableLiveData(ViewItem.EmptyItem)
    val viewStateLiveData: LiveData<ViewItem> = _viewStateLiveData

    private val _feedbackDialogLiveData: MutableLiveData<FeedbackDialogData> = MutableLiveData()
    override val feedbackDialogLiveData: MutableLiveData<FeedbackDialogData> = _feedbackDialogLiveData

    /**
     * Progress dialog state for the add flow; it stays null until the first add and is set to
     * Hidden once the user leaves a result.
     */
    override val stateLiveData: MutableLiveData<ProgressState> = MutableLiveData()

    private val _messageItemListLiveData: MutableLiveData<List<CallNoticeListItem>> =
        MutableLiveData(emptyList())
    val messageItemListLiveData: LiveData<List<CallNoticeListItem>> = _messageItemListLiveData

    /**
     * Set to false when a load starts and to true only after a successful load, so a failed load
     * leaves it false.
     */
    private val _loadingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean> = _loadingLiveData

    /**
     * Filled by requestThreadDetail; while it is null, showFeedbackDialog closes the screen
     * instead of showing the dialog.
     */
    private var threadTitle: String? = null
    private var feedbackRequestId: String? = null

    /**
     * Kept after the add so that an error retry resends the same list.
     */
    private var shoppingListItems: List<QuantityProduct> = emptyList()

    private var cartItems: List<QuantityProduct> = emptyList()

    /**
     * Changes only when a selection maps to a non-empty list, so an empty selection keeps the
     * previous action.
     */
    private var pendingAction = AddProductAction.ADD_TO_CART

    // True when some selected products had no target URL and were left out of the cart.
    private var hasMissingItems: Boolean = false

    override fun onAddToCart(list: List<ThreadMessageItem.ThreadMessageProductItemModel>) {
        clickFilter {
            processAddItems(list, AddProductAction.ADD_TO_CART)
        }
    }

    override fun onAddToShoppingList(list: List<ThreadMessageItem.ThreadMessageProductItemModel>) {
        clickFilter {
            processAddItems(list, AddProductAction.ADD_TO_SHOPPING_LIST)
        }
    }

    /**
     * The error screen from fetchThreadDetail gets this view model as its listener, so its button
     * lands here and repeats the load without the reload tracking event that reload sends.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter {
            fetchThreadDetail()
        }
    }

    override fun onAttachmentSelected(selection: AttachmentSelection) {
        clickFilter {
            _navigationLiveEvent.value = ErrorStateMapper.AttachmentSelected(selection)
        }
    }

    override fun onDialogDismissed() {
        trackEvent(threadDismissalEvent())
    }

    /**
     * Every click tracks the message selection, and only items with categories also track a view
     * for each product.
     */
    override fun onItemClick(item: MessageItem) {
        if (item.hasCategories) {
            trackSelectedItems(item)
        }
        trackEvent(threadMessageSelectedEvent())
    }

    fun showFeedbackDialog() {
        clickFilter {
            threadTitle?.let {
                _feedbackDialogLiveData.value = buildFeedbackDialog(feedbackRequestId)
            } ?: run {
                emitDismiss()
            }
        }
    }

    fun openThread() {
        clickFilter {
            _navigationLiveEvent.value = ErrorStateMapper.OpenThread(threadId)
        }
    }

    fun reload() {
        tracker.trackScreen(threadReloadEvent())
        fetchThreadDetail()
    }

    /**
     * The tag must be the name of an AddProductDialogInteractionTag constant; Enum.valueOf throws
     * IllegalArgumentException for any other string.
     */
    override fun onMessageInteraction(interaction: ProgressState.Interaction) {
        clickFilter {
            when (AddProductDialogInteractionTag.valueOf(interaction.interactionTag)) {
                AddProductDialogInteractionTag.ADD_TO_SHOPPING_LIST_SUCCESS -> {
                    _navigationLiveEvent.value =
                        ErrorStateMapper.OpenUrl("example-deeplink://service/shoppingList")
                    stateLiveData.value = ProgressState.Hidden
                }
                AddProductDialogInteractionTag.ADD_TO_CART_SUCCESS -> {
                    _navigationLiveEvent.value =
                        ErrorStateMapper.Navigate(shopUrlProvider.pageUrl(NavigationTarget.CART))
                    stateLiveData.value = ProgressState.Hidden
                }
                AddProductDialogInteractionTag.ADD_TO_CART_ERROR,
                AddProductDialogInteractionTag.ADD_TO_SHOPPING_LIST_ERROR -> {
                    // A retry reuses the stored list and pendingAction from the last
                    // processAddItems call, not a new selection.
                    showAddItemsProgressDialog()
                }
            }
        }
    }

    override fun onInteraction(interaction: ProgressState.Interaction) {
        clickFilter {
            stateLiveData.value = ProgressState.Hidden
        }
    }

    /**
     * The click is tracked even when targetUrl is null, and in that case no navigation follows.
     */
    override fun onProductClick(item: ThreadMessageItem.ThreadMessageProductItemModel) {
        clickFilter {
            trackEvent(productClickedEvent(), item.trackingData)
            item.targetUrl?.let {
                _navigationLiveEvent.value = ErrorStateMapper.OpenUrl(it)
            }
        }
    }

    override fun onCloseClick() {
        clickFilter {
            _navigationLiveEvent.value = ErrorStateMapper.Close
        }
    }

    override fun onUrlClick(url: String) {
        clickFilter {
            trackEvent(threadUrlClickEvent())
            _navigationLiveEvent.value = ErrorStateMapper.OpenUrl(url)
        }
    }

    /**
     * Example: three products chosen for the cart, one with a null targetUrl, give a cartItems
     * size of 2, set hasMissingItems to true, and open the dialog for 2. If all three lack URLs,
     * the event is still tracked but no dialog opens. The shopping list path keeps products
     * whether or not they have a URL.
     */
    private fun processAddItems(
        items: List<ThreadMessageItem.ThreadMessageProductItemModel>,
        type: AddProductAction
    ) {
        // Reset so that each call computes the flag anew; only the cart path sets it again.
        hasMissingItems = false
        val event = if (type == AddProductAction.ADD_TO_CART) {
            cartItems = filterCartItems(items)
            hasMissingItems = items.size != cartItems.size
            threadAddToCartSelectedEvent()
        } else {
            shoppingListItems = mapQuantityProducts.mapProducts(items)
            threadAddToShoppingListSelectedEvent()
        }

        trackEvent(event)

        // Uses the same list that the branch above just filled for this action.
        if ((if (type == AddProductAction.ADD_TO_CART) cartItems else shoppingListItems).isNotEmpty()) {
            pendingAction = type
            showAddItemsProgressDialog()
        }
    }

    private suspend fun addProductsToCart() {
        // The use case runs on IO, and the callbacks below run back in viewModelScope's main
        // context, where LiveData.value may be set.
        val result =
            withContext(AppDispatchers.io()) { addProductsToCart.invoke(cartItems) }

        result.onSuccess {
            // When products were dropped, FallbackRoute replaces the route the use case returned;
            // the count is the number of products actually sent.
            stateLiveData.value = AddItemsProgressStates.addToCartSuccess(
                if (hasMissingItems) NavigationRoute.FallbackRoute else it,
                cartItems.size
            )
        }.alsoOnError {
            AppLogSink.log(it.toString())
            stateLiveData.value = AddItemsProgressStates.addToCartError(cartItems.size)
        }
    }

    private suspend fun addProductsToShoppingList() {

        val result =
            withContext(AppDispatchers.io()) {
                // Mapping to the use case input also runs on the IO dispatcher.
                val input = mapProductInput(shoppingListItems)
                addProductsToShoppingList.invoke(input)
            }

        result.onSuccess {
            stateLiveData.value = AddItemsProgressStates.addToShoppingListSuccess(shoppingListItems.size)
        }.alsoOnError {
            AppLogSink.log(it.toString())
            stateLiveData.value = AddItemsProgressStates.addToShoppingListError(shoppingListItems.size)
        }
    }

    private fun fetchThreadDetail() {
        _loadingLiveData.value = false
        viewModelScope.launch {
            _viewStateLiveData.value = ViewItem.ProgressItem()
            // The result comes back to the launching coroutine, so the LiveData updates below
            // happen on the main context.
            withContext(AppDispatchers.io()) { requestThreadDetail() }
                .onSuccess {
                    _messageItemListLiveData.value = it
                    _viewStateLiveData.value = ViewItem.EmptyItem
                    _loadingLiveData.value = true
                }
                .alsoOnError {
                    AppLogSink.log(it.toString())
                    _viewStateLiveData.value =
                        ThreadDetailScreen.createScreen(this@ThreadDetailViewModel)
                }
        }
    }

    private fun filterCartItems(items: List<ThreadMessageItem.ThreadMessageProductItemModel>): List<QuantityProduct> {
        // Products with a null or empty targetUrl are dropped before mapping.
        val products = items.filter { !it.targetUrl.isNullOrEmpty() }
        return mapQuantityProducts.mapProducts(products)
    }

    // Dismissed, the dialog closes the thread's feedback request.
    private fun buildFeedbackDialog(feedbackRequestId: String?): FeedbackDialogData {
        // The feedback request id may be null, which happens before any successful load.
        return FeedbackDialogData(
            feedbackRequestId,
            FeedbackDialogData.FeedbackType.Thread(threadId),
            primaryFeedbackRatingTitle = R.string.thread_feedback_title
        )
    }

    private fun emitDismiss() {
        _navigationLiveEvent.value = ErrorStateMapper.Close
    }

    // Loads the user first, then the thread, and combines both results into list items.
    private suspend fun requestThreadDetail(): Result2<List<CallNoticeListItem>> {
        // The zip lambda receives the loaded user and thread, and it records the title and
        // feedback request id as side effects; these writes happen on the IO dispatcher, since the
        // caller wraps this function in withContext.
        return zip(
            getUser.getUser(),
            getThreadDetail.getThreadDetail(threadId)
        ) { user, thread ->
            threadTitle = thread.subject
            feedbackRequestId = thread.feedbackRequestId
            // Passing this makes the view model the interaction listener for every mapped message
            // item.
            mapThreadMessages.mapThread(user, thread, this)
        }
    }

    private fun showAddItemsProgressDialog() {
        // The progress state is set synchronously before the use case launches; its count comes
        // from the list that matches pendingAction.
        stateLiveData.value = AddItemsProgressStates.progressFor(
            pendingAction,
            if (pendingAction == AddProductAction.ADD_TO_CART) cartItems.size else shoppingListItems.size
        )
        viewModelScope.launch {
            when (pendingAction) {
                AddProductAction.ADD_TO_SHOPPING_LIST -> addProductsToShoppingList()
                AddProductAction.ADD_TO_CART -> addProductsToCart()
            }
        }
    }

    private fun trackSelectedItems(item: MessageItem) {
        // Only product item models among the categories are tracked, and other category types are
        // skipped.
        item.categories.mapNotNull { it as? ThreadMessageItem.ThreadMessageProductItemModel }
            .forEach { trackEvent(productViewedEvent(), it.trackingData) }
    }
}
