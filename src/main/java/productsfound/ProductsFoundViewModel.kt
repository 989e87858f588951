/*
 * Drives a screen of found shopping-list products: it streams the shopping list combined with
 * connectivity, maps both into item models and publishes them, a view state and a loading flag
 * through LiveData. User input from swipes, item buttons, a bottom-sheet menu, dialogs and links
 * arrives through the implemented listener interfaces, part of it throttled by clickFilter, and
 * becomes update, delete, refresh or add-to-cart calls run on the io dispatcher inside
 * viewModelScope. Every lookup by list position or product id reads the latest list held in
 * products, so results depend on the newest emission. The ids sent to the cart and the product
 * chosen in the menu are kept in the SavedStateHandle, which lets a failed cart request be retried
 * and a menu choice be resolved later.
 */
package productsfound

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ui.bottomsheet.menu.BottomSheetMenuItemModel
import ui.bottomsheet.menu.BottomSheetMenuListener
import ui.bottomsheet.menu.BottomSheetMenuState
import app.common.QuantityProduct
import connectivity.StreamConnectivity
import app.coroutines.AppDispatchers
import app.progress.state.ProgressState
import app.progress.ui.ProgressDialogView
import app.livedata.SingleLiveEvent
import logging.Logger
import progress.ProgressButtonItemModel as ProgressViewListener
import progress.ViewItem as ProgressViewState
import app.savedstate2.savedStateDelegate
import app.savedstate2.savedStateDelegateWithDefault
import app.navigation3.NavigationTarget as ShopPage
import app.navigation3.UrlBuilder as ShopUrlProvider
import progressfactory.ProgressStateFactory
import app.shoppinglist.R
import app.shoppinglist.items.ListItemModel.ProductItemModel
import app.inquiry7.ShoppingListCallbacks
import app.shoppinglist.mapping.FoundProductsMapper
import shoppinglist.ShoppingListFetcher as RemoveShoppingListItemUseCase
import app.shoppinglist.tracking.productsFoundScreen
import app.di5.AddProductsToCartUseCase
import app.di5.FetchShoppingListUseCase
import app.di5.GetStoreIdUseCase
import app.di5.StreamShoppingListUseCase
import app.di5.SavedStoreIdUseCase as StreamStoreIdUseCase
import app.di5.AddShoppingListItemUseCase as UpdateShoppingListItemUseCase
import links.UrlClickListener
import swipe.SwipeCallback
import app.throttle.ThrottledInvoker
import app.analytics5.ScreenEventTracker
import app.analytics6.addedToCartOnlineEvent as addToCartEvent
import app.analytics6.productInfoClickEvent as openInShopEvent
import app.analytics6.productDeletedEvent
import app.analytics6.productUncheckedEvent as productUpdatedEvent
import de.braletix.app.shared.shop.AddProductAction
import de.braletix.app.shared.shop.AddProductDialogInteractionTag
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * savedState is not kept as a field; it only backs the two delegated properties below.
 */
class ProductsFoundViewModel(

    private val addProductsToCart: AddProductsToCartUseCase,
    private val clickFilter: ThrottledInvoker,
    private val fetchShoppingList: FetchShoppingListUseCase,
    private val getStoreId: GetStoreIdUseCase,
    private val mapFoundProducts: FoundProductsMapper,
    private val removeItem: RemoveShoppingListItemUseCase,
    private val shopUrlProvider: ShopUrlProvider,
    private val streamConnectivity: StreamConnectivity,
    private val streamShoppingList: StreamShoppingListUseCase,
    private val streamStoreId: StreamStoreIdUseCase,
    private val tracker: ScreenEventTracker,
    private val updateItem: UpdateShoppingListItemUseCase,
    savedState: SavedStateHandle
) : ViewModel(), ProgressViewListener, ShoppingListCallbacks, ProgressDialogView, SwipeCallback.Listener,
    BottomSheetMenuListener, UrlClickListener {

    /**
     * Ids of the products last sent to the cart, with an empty default; only setProducts writes
     * it, and the progress count and every retry rebuild cart items from these ids against the
     * current list.
     */
    private var quantityProductIds: Array<String> by savedState.savedStateDelegateWithDefault(
        KEY_QUANTITY_PRODUCT_IDS,
        emptyArray<String>(),
    )

    /**
     * Id of the product whose menu was opened last; stays null until onItemMenuClick runs, and is
     * resolved against the current list only when a menu entry is picked.
     */
    private var selectedProductId: String? by savedState.savedStateDelegate(KEY_SELECTED_PRODUCT_ID)

    /**
     * Held so that subscribeStoreId can cancel an earlier store id collection before starting a
     * new one.
     */
    private var subscriptionJob: Job? = null

    private val viewState = MutableLiveData<ProgressViewState>(ProgressViewState.ProgressItem())
    val viewStateLive: LiveData<ProgressViewState> = viewState

    /**
     * Public and mutable; the same object is returned by stateLiveData for the progress dialog.
     */
    val dialogState = MutableLiveData<ProgressState>()
    override val stateLiveData get() = dialogState

    private val actionEvents = SingleLiveEvent<ProductsFoundAction>()
    val actionEventsLive: LiveData<ProductsFoundAction> = actionEvents

    private val products = MutableLiveData<List<ProductItemModel>>(arrayListOf())
    val productsLive: LiveData<List<ProductItemModel>> = products

    private val menuEvents = SingleLiveEvent<BottomSheetMenuState>()
    override val state: LiveData<BottomSheetMenuState> = menuEvents

    private val loading = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = loading

    /**
     * Stays empty until the store id stream emits; trackScreen reads this field.
     */
    private var storeId = ""


    /**
     * Both subscriptions start as soon as the view model is created, before any screen callback
     * arrives.
     */
    init {
        subscribeStoreId()
        subscribeShoppingList()
    }

    private fun addProductsToCart() {
        // The progress dialog counts raw saved ids, while the success and error states count only
        // ids still found in the list.
        dialogState.value =
            ProgressStateFactory.progressFor(AddProductAction.ADD_TO_CART, quantityProductIds.size)

        viewModelScope.launch {
            withContext(AppDispatchers.io()) {
                // quantityProductsFrom is evaluated again for each state; with 3 saved ids and one
                // product gone from the list, progress shows 3 and the result shows 2.
                addProductsToCart(quantityProductsFrom())
            }.onSuccess {
                dialogState.value = ProgressStateFactory.addToCartSuccess(it, quantityProductsFrom().size)
            }.onFailure {
                Logger.error(it.toString())
                dialogState.value = ProgressStateFactory.addToCartError(quantityProductsFrom().size)
            }
        }
    }

    /**
     * Ids with no matching product in productsLive are dropped, and each quantity is read from the
     * current list item, not from the value passed to setProducts.
     */
    private fun quantityProductsFrom() = quantityProductIds.mapNotNull { productId ->
        findProductById(productId)
    }.map { quantityProduct ->
        quantityProduct.mapToCartItem()
    }

    private fun uncheckProduct(item: ProductItemModel) {
        // The item model is changed in place with a copy of its shopping list item before the
        // change is sent on.
        item.shoppingListItem = item.shoppingListItem.copy(
            isChecked = false
        )
        updateProduct(item)
    }

    private fun deleteProduct(item: ProductItemModel) {
        tracker.trackEvent(productDeletedEvent())
        viewModelScope.launch {
            withContext(AppDispatchers.io()) {
                removeItem.fetchItems(item.shoppingListItem.id)
            }.onError {
                Logger.error(it.toString())
            }
        }
    }

    /**
     * getOrNull turns a position outside the current list into null, so a swipe on a stale
     * position does nothing.
     */
    private fun findProductAt(index: Int) = productsLive.value?.getOrNull(index)

    private fun findProductById(id: String) = productsLive.value?.firstOrNull { product ->
        product.id == id
    }

    private fun getSelectedProductItem() =
        selectedProductId?.let { it ->
            findProductById(it)
        }

    private fun setProducts(value: List<QuantityProduct>) {
        // Only the ids are kept; the quantities in value are discarded and later read from the
        // list again.
        quantityProductIds = value.map {
            it.productId
        }.toTypedArray()
        if (quantityProductIds.isNotEmpty()) addProductsToCart()
    }

    private fun subscribeShoppingList() {
        viewState.value = ProgressViewState.ProgressItem()
        // combine emits again whenever either the list or connectivity changes, using the latest
        // value of the other; mapping runs on io because of flowOn, while onEach runs in
        // viewModelScope.
        streamShoppingList().combine(
            streamConnectivity()
        ) { items, connectivity ->
            mapFoundProducts.map(items, connectivity, this@ProductsFoundViewModel)
        }.flowOn(AppDispatchers.io()).onEach { itemModels ->
            products.value = itemModels
            viewState.value =
                if (itemModels.isEmpty()) {
                    ProductsFoundViewStates.empty(this@ProductsFoundViewModel)
                } else {
                    ProgressViewState.EmptyItem
                }
        }.catch {
            // An error ends this collection, so the list stops updating until the retry button
            // calls subscribeShoppingList again.
            Logger.error(it.toString())
            viewState.value = ProductsFoundViewStates.error(this@ProductsFoundViewModel)
        }.launchIn(viewModelScope)
    }

    private fun subscribeStoreId() {
        // Cancels any earlier collection so that only one writes storeId.
        subscriptionJob?.cancel()
        // distinctUntilChanged skips an emission equal to the previous store id.
        subscriptionJob = streamStoreId.getSavedStoreId().distinctUntilChanged().flowOn(AppDispatchers.io()).onEach {
            storeId = it
        }.catch {
            Logger.error(it.toString())
        }.launchIn(viewModelScope)
    }

    // The list item's own count (quantityText is the product's stock text).
    private fun ProductItemModel.mapToCartItem() =
        QuantityProduct(
            quantity = shoppingListItem.quantity,
            productId = id
        )

    private fun trackScreen() {
        viewModelScope.launch {
            withContext(AppDispatchers.io()) {
                getStoreId.fetchStoreId()
            }.onSuccess {
                // The screen event is sent only when the fetch succeeds, and it carries the
                // storeId field rather than the fetched value.
                tracker.trackScreen(productsFoundScreen(storeId))
            }
        }
    }

    private fun updateProduct(item: ProductItemModel) {
        tracker.trackEvent(productUpdatedEvent())
        viewModelScope.launch {
            withContext(AppDispatchers.io()) {
                updateItem(item.shoppingListItem)
            }.onError {
                Logger.error(it.toString())
            }
        }
    }

    override fun onItemSwipedToUncheck(position: Int) {
        // The swipe position is used as an index into the current product list.
        findProductAt(position)?.let { uncheckProduct(it) }
    }

    override fun onItemSwipedToDelete(position: Int) {
        findProductAt(position)?.let { deleteProduct(it) }
    }

    override fun onClick(button: ProgressView2ItemModel.Button) {
        // The retry button of the error state restarts the list subscription.
        clickFilter.throttle {
            subscribeShoppingList()
        }
    }

    fun onDoneClick() {
        clickFilter.throttle {
            actionEvents.value = ProductsFoundAction.Finish
        }
    }

    fun onScreenShown() {
        trackScreen()
    }

    fun onSwipeToRefresh() {
        loading.value = true
        viewModelScope.launch {
            withContext(AppDispatchers.io()) {
                fetchShoppingList.fetchShoppingList()
            }.onError {
                Logger.error(it.toString())
            }
            // Runs after both success and error, so the refresh indicator is always cleared once
            // the fetch returns.
            loading.value = false
        }
    }

    override fun onInteraction(interaction: ProgressState.Interaction) {
        clickFilter.throttle {
            // Enum valueOf throws IllegalArgumentException for a tag string that matches no
            // constant.
            when (AddProductDialogInteractionTag.valueOf(interaction.interactionTag)) {
                AddProductDialogInteractionTag.ADD_TO_CART_SUCCESS -> {
                    actionEvents.value =
                        ProductsFoundAction.OpenUrl(shopUrlProvider.pageUrl(ShopPage.CART))
                    dialogState.value = ProgressState.Hidden
                }
                // A retry rebuilds the cart items from the saved ids, so it sends the same
                // products again.
                AddProductDialogInteractionTag.ADD_TO_CART_ERROR -> addProductsToCart()
                else -> Unit
            }
        }
    }

    fun onItemMenuClick(item: ProductItemModel) {
        clickFilter.throttle {
            selectedProductId = item.id
            // Products with an item description get the online menu, all others the offline one.
            menuEvents.value = if (item.hasItemDescription()) {
                BottomSheetMenuState.Show(ProductsFoundMenus.onlineMenu())
            } else {
                BottomSheetMenuState.Show(ProductsFoundMenus.offlineMenu())
            }
        }
    }

    override fun onItemClicked(item: BottomSheetMenuItemModel) {
        clickFilter.throttle {
            // The picked entry is identified by its title string resource.
            when (item.title) {
                R.string.shopping_list_menu_uncheck_product -> getSelectedProductItem()?.let { uncheckProduct(it) }
                R.string.shopping_list_menu_product_info -> {
                    tracker.trackEvent(openInShopEvent())
                    // Product info needs only the saved id, so it opens even when the product has
                    // left the list.
                    selectedProductId?.let {
                        actionEvents.value = ProductsFoundAction.OpenUrl(shopUrlProvider.productUrl(it))
                    }
                }
                R.string.shopping_list_menu_buy_online -> {
                    tracker.trackEvent(addToCartEvent())
                    getSelectedProductItem()?.let {
                        // Going through setProducts saves the id, which an error-dialog retry then
                        // reuses.
                        setProducts(listOf(it.mapToCartItem()))
                    }
                }
                R.string.shopping_list_menu_delete -> getSelectedProductItem()?.let { deleteProduct(it) }
            }
            // The menu is hidden after every pick, including titles that match no branch.
            menuEvents.value = BottomSheetMenuState.Hidden
        }
    }

    // A tap on a found product opens its menu (move back, product info, buy online, delete).
    override fun onRemoveProduct(item: ProductItemModel) = onItemMenuClick(item)

    override fun onIncreaseQuantity(item: ProductItemModel) {
        updateProduct(item)
    }

    override fun onUrlInteraction(interaction: ProgressState.Interaction) {
        clickFilter.throttle {
            dialogState.value = ProgressState.Hidden
        }
    }

    override fun onUrlClick(url: String) {
        clickFilter.throttle {
            actionEvents.value = ProductsFoundAction.OpenUrl(url)
        }
    }

    override fun onDecreaseQuantity(item: ProductItemModel) {
        // A quantity of 1 is sent as an update, while 0 or less deletes the item from the list.
        if (item.shoppingListItem.quantity > 0) {
            updateProduct(item)
        } else {
            deleteProduct(item)
        }
    }

    private companion object {
        /**
         * Keys under which the two delegated properties are stored in savedState.
         */
        const val KEY_QUANTITY_PRODUCT_IDS = "key_quantity_product_ids"
        const val KEY_SELECTED_PRODUCT_ID = "key_selected_product_id"
    }

}
