package app.inquiry7

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import ui.bottomsheet.menu.BottomSheetMenuItemModel
import ui.bottomsheet.menu.BottomSheetMenuState
import ui.bottomsheet.menu.BottomSheetMenuItem
import ui.bottomsheet.menu.BottomSheetMenuListener
import app.progress.ui.ProgressDialogView
import progress.ProgressButtonItemModel
import progress.ViewItem
import app.livedata.SingleLiveEvent
import snackbar.SnackbarListener
import swipe.SwipeCallbacks
import progressfactory.ProgressStateFactory as AddToCartDialogFactory
import app.navigation3.NavigationRoute
import app.navigation3.NavigationTarget
import de.braletix.app.shared.shop.AddProductDialogInteractionTag
import de.braletix.app.shoppinglist.creator.ShareShoppingListIntentCreatorFailure
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import de.braletix.app.style.ui.snackbar.SnackbarState
import app.deeplink3.DeepLinks
import app.progress.state.ProgressState as DialogState
import inquiry.GetKeys
import app.shoppinglist.items.ListItemModel
import items.toListItemModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import shoppinglist.ShoppingListFetcher as RemoveItem
import app.text.TextResolver as ResolveText
import app.strings.ShareShoppingListTextCreator as ShareText
import app.navigation3.UrlBuilder as ShopUrlProvider
import shoppinglist.R
import app.text.TextWrapper
import app.analytics5.ScreenEventTracker
import app.analytics6.addProductClickEvent
import app.analytics6.addedToCartOnlineEvent
import app.analytics6.checkedProductsClickEvent
import app.analytics6.expertEntryClickEvent
import app.analytics6.productInfoClickEvent
import app.analytics6.shareListClickEvent
import app.analytics6.storeMapClickEvent
import app.di5.AddProductsToCartUseCase as AddProductsToCart
import app.common.QuantityProduct as CartItem
import app.di5.FetchShoppingListUseCase as FetchShoppingList
import app.di5.StreamShoppingListUseCase as ObserveShoppingList
import app.di5.AddShoppingListItemUseCase as UpdateItem
import app.di5.GetStoreIdUseCase
import app.analytics6.shoppingListPageEvent
import app.domain.store.StreamFullStoreUseCase
import app.core.result.Result as Result2
import app.nearby.query.GetShoppingListQuery
import kotlinx.coroutines.CoroutineScope

class ShoppingListViewModel(
    private val tracker: ScreenEventTracker,
    private val observeShoppingList: ObserveShoppingList,
    private val fetchShoppingList: FetchShoppingList,
    private val addProductsToCart: AddProductsToCart,
    private val shareText: ShareText,
    private val removeItem: RemoveItem,
    private val updateItem: UpdateItem,
    private val shopUrlProvider: ShopUrlProvider,
    private val resolveText: ResolveText,
    private val getStoreId: GetStoreIdUseCase,
    private val streamFullStore: StreamFullStoreUseCase
) : ViewModel(), ShoppingListCallbacks, BottomSheetMenuListener, ProgressDialogView, SnackbarListener<ItemAction>,
    SwipeCallbacks.Listener, ProgressButtonItemModel, ItemActions {

    /** Liste von IDs der Artikel, die gesammelt als zu löschende Items markiert wurden. */
    private val markedAsDeleted = MutableStateFlow<List<String>>(emptyList())

    /**
     * Kept so that subscribeShoppingList can cancel a running collection before starting a new
     * one.
     */
    private var shoppingListJob: Job? = null

    /** Eigenschaft, die alle Produktartikel der Einkaufsliste bereit hält. */
    private val _products = MutableLiveData<List<ListItemModel>>()
    val products: LiveData<List<ListItemModel>> = _products

    /** Gibt an, ob die Einkaufsliste Produkte enthält. */
    val hasProducts: LiveData<Boolean> = products.map { it.isNotEmpty() }

    /** Lade-, Leer- oder Fehleransicht über der Liste; EmptyItem, solange die Liste Produkte zeigt. */
    private val _viewState = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
    val viewState: LiveData<ViewItem> = _viewState

    /** Ob die Liste gerade per Wischgeste aktualisiert wird. */
    private val _refreshing = MutableLiveData(false)
    val refreshing: LiveData<Boolean> = _refreshing

    /** Bild des zuletzt als erledigt markierten Produkts, für die Animation in den Warenkorb. */
    private val _imageUrl = MutableLiveData<String>()
    val imageUrl: LiveData<String> = _imageUrl

    /** Eigenschaft, die den Zustand des BottomSheets bereit hält. */
    private val _sheetEvents = MutableLiveData<BottomSheetMenuState>()
    val sheetEvents: LiveData<BottomSheetMenuState> = _sheetEvents
    override val state: LiveData<BottomSheetMenuState> get() = sheetEvents

    /** Eigenschaft, die die Snackbar-Events bereit hält. */
    private val _snackbarEvents = SingleLiveEvent<SnackbarState<ItemAction>>()
    val snackbarEvents: LiveData<SnackbarState<ItemAction>> = _snackbarEvents

    /** Eigenschaft, die die Navigationsevents bereit hält. */
    private val _navigationEvents = SingleLiveEvent<ShoppingListNavigation>()
    val navigationEvents: LiveData<ShoppingListNavigation> = _navigationEvents

    /** Zustand des Dialogs zum Hinzufügen von Produkten in den Warenkorb. */
    val dialogEvents = MutableLiveData<DialogState>()
    override val stateLiveData get() = dialogEvents

    /** Fires when a product was marked as found, for the cart animation. */
    val cartUpdateEvents = SingleLiveEvent<Unit>()

    /** ID des ausgewählten Produkts. */
    private var selectedProductId: String? = null

    /** Der ausgewählte Produktartikel. */
    private var selectedItem: ListItemModel.ProductItemModel? = null

    /** Artikel, die in den Warenkorb gelegt werden sollen. */
    private var cartItems: List<CartItem> = emptyList()

    private var hasUnavailableItems = false

    /**
     * Starts observing as soon as the ViewModel is created, so products fills without any call
     * from the UI.
     */
    init {
        subscribeShoppingList()
    }

    /** Behandelt die Auswahl eines Eintrags im BottomSheet. */
    override fun onItemClicked(item: BottomSheetMenuItemModel) {
        // Whatever the branch, and even if nothing was selected, the sheet is hidden afterwards.
        when (item.title) {
            // Produkt hinzufügen
            R.string.shopping_list_menu_add_product -> {
                tracker.trackEvent(addProductClickEvent())
                _navigationEvents.value = ShoppingListNavigation.LinkAction(shopUrlProvider.pageUrl(NavigationTarget.LANDING_PAGE))
            }

            // Erledigt-Liste anzeigen
            R.string.shopping_list_menu_show_checked -> {
                tracker.trackEvent(checkedProductsClickEvent())
                _navigationEvents.value = ShoppingListNavigation.Back
            }

            // Einkaufsliste teilen
            R.string.shopping_list_menu_share -> {
                onShareShoppingListClick()
            }

            // Filialempfehlungen
            R.string.shopping_list_menu_store_map -> {
                // This is tracked even when selectedProductId is null and no navigation follows.
                tracker.trackEvent(storeMapClickEvent())
                selectedProductId?.let { productId ->
                    _navigationEvents.value = ShoppingListNavigation.LinkAction(DeepLinks.instoreAdvisorLink(productId))
                }
            }

            // Produkt als erledigt markieren
            R.string.shopping_list_menu_check_product -> {
                selectedItem?.let {
                    updateProduct(it)
                    _imageUrl.value = it.imageUrl
                    cartUpdateEvents.value = Unit
                }
            }

            // Produktinformation zeigen
            R.string.shopping_list_menu_product_info -> {
                tracker.trackEvent(productInfoClickEvent())
                selectedProductId?.let { productId ->
                    _navigationEvents.value = ShoppingListNavigation.LinkAction(shopUrlProvider.productUrl(productId))
                }
            }

            // Produkteintrag zu Experten senden
            R.string.shopping_list_menu_ask_expert -> {
                // Unlike the other product entries, this one is only tracked when a product ID is
                // present.
                selectedProductId?.let { productId ->
                    tracker.trackEvent(expertEntryClickEvent(productId))
                    _navigationEvents.value = ShoppingListNavigation.InquiryLinkAction(
                        subject = resolveText.getText(R.string.shopping_list_expert_message, productId),
                        sourceId = keys.of(productId)
                    )
                }
            }

            // Artikel online kaufen
            R.string.shopping_list_menu_buy_online -> {
                tracker.trackEvent(addedToCartOnlineEvent())
                selectedItem?.let { addToCart(listOf(toCartItem(it))) }
            }

            // Produkteintrag löschen
            R.string.shopping_list_menu_delete -> {
                selectedItem?.let { markAsDeleted(it) }
            }
        }

        // Bottom Sheet schließen
        _sheetEvents.value = BottomSheetMenuState.Hidden
    }

    /** Behandelt die Interaktion mit dem Dialog zum Hinzufügen in den Warenkorb. */
    override fun onInteraction(interaction: DialogState.Interaction) {
        // valueOf throws IllegalArgumentException for a tag that is not an
        // AddProductDialogInteractionTag constant.
        when (AddProductDialogInteractionTag.valueOf(interaction.interactionTag)) {
            AddProductDialogInteractionTag.ADD_TO_CART_SUCCESS -> {
                _navigationEvents.value = ShoppingListNavigation.LinkAction(shopUrlProvider.pageUrl(NavigationTarget.CART))
                dialogEvents.value = DialogState.Hidden
            }

            // erneuter Versuch nach einem Fehler
            AddProductDialogInteractionTag.ADD_TO_CART_ERROR -> {
                // A retry resends the cartItems stored by the last addToCart call, not the current
                // selection.
                addProductsToCard()
            }

            else -> {}
        }
    }

    /** Die zweite Schaltfläche des Dialogs ("Weiter", "Schließen") schließt ihn. */
    override fun onUrlInteraction(interaction: DialogState.Interaction) {
        dialogEvents.value = DialogState.Hidden
    }

    /** Behandelt den Klick auf einen Button der Fehler- bzw. Leer-Ansicht. */
    override fun onClick(button: ProgressView2ItemModel.Button) {
        when (button.tag) {
            // Fehlerzustand: Einkaufsliste erneut abonnieren
            TAG_DEFAULT_ERROR_PRIMARY -> {
                subscribeShoppingList()
            }

            // Leere Einkaufsliste: Produkt hinzufügen
            TAG_SHOPPING_LIST_EMPTY_STATE_PRIMARY -> {
                tracker.trackEvent(addProductClickEvent())
                _navigationEvents.value = ShoppingListNavigation.LinkAction(shopUrlProvider.pageUrl(NavigationTarget.LANDING_PAGE))
            }
        }
    }

    /** Macht das Markieren eines Artikels als gelöscht rückgängig. */
    override fun onActionClick(action: ItemAction) {
        if (action is ItemAction.DeleteItemAction) {
            // Taking the ID out of markedAsDeleted makes the item show up again. Nothing was
            // removed from storage yet.
            updateMarkedAsDeleted { remove(action.itemId) }
        }
    }

    /** Löscht den Artikel endgültig aus der Einkaufsliste, wenn die Snackbar geschlossen wird. */
    override fun onDismiss(action: ItemAction) {
        // The item is only removed from storage here. Until then it is just hidden through
        // markedAsDeleted, which is what makes Undo possible; an undone item is no longer marked.
        if (action is ItemAction.DeleteItemAction && action.itemId in markedAsDeleted.value) {
            viewModelScope.launch {
                // withContext returns to the viewModelScope dispatcher, so the Result handlers run
                // there and may set LiveData values directly.
                withContext(Dispatchers.IO) { removeItem.fetchItems(action.itemId) }
                    .onError { Logger.log(it.toString()) }
            }
        }
    }

    /** Aktualisiert die Einkaufsliste. */
    fun onSwipeToRefresh() {
        _refreshing.value = true
        viewModelScope.launch {
            withContext(Dispatchers.IO) { fetchShoppingList.fetchShoppingList() }
                .onError { Logger.log(it.toString()) }
            _refreshing.value = false
        }
    }

    /** Legt alle online kaufbaren Produkte der Liste in den Warenkorb. */
    fun onPrimaryButtonClicked() {
        tracker.trackEvent(addedToCartOnlineEvent())
        val items = products.value.orEmpty().filterIsInstance<ListItemModel.ProductItemModel>()
        addToCart(items.filter { it.hasItemDescription() }.map(::toCartItem), items.any { !it.hasItemDescription() })
    }

    /** Öffnet den Shop, um ein Produkt hinzuzufügen. */
    fun onSecondaryButtonClicked() {
        tracker.trackEvent(addProductClickEvent())
        _navigationEvents.value = ShoppingListNavigation.LinkAction(shopUrlProvider.pageUrl(NavigationTarget.LANDING_PAGE))
    }

    /** Tracks the screen with the user's store id each time it is shown. */
    fun onResume() {
        viewModelScope.launch {
            withContext(Dispatchers.IO, TrackScreenCoroutine(this@ShoppingListViewModel))
                .onSuccess(TrackScreenAction(this@ShoppingListViewModel))
        }
    }

    /** Shows the list's menu: add a product, show the checked products, share the list. */
    fun showSheet() {
        _sheetEvents.value = BottomSheetMenuState.Show(
            listOf(
                BottomSheetMenuItem(0, R.string.shopping_list_menu_add_product),
                BottomSheetMenuItem(0, R.string.shopping_list_menu_show_checked),
                BottomSheetMenuItem(0, R.string.shopping_list_menu_share),
            )
        )
    }

    /** Back and Up leave the list. */
    fun onCartClick() {
        _navigationEvents.value = ShoppingListNavigation.Cancel
    }

    /** Der Markt-Chip über der Liste führt zur Verfügbarkeit der Liste in den Märkten. */
    override fun onStoreChipClick() {
        _navigationEvents.value = ShoppingListNavigation.Availability
    }

    override fun onUrlClick(url: String) {
        _navigationEvents.value = ShoppingListNavigation.LinkAction(url)
    }

    override fun onItemSwiped(position: Int) {
        (products.value?.getOrNull(position) as? ListItemModel.ProductItemModel)?.let { markAsDeleted(it) }
    }

    override fun onRemoveProduct(item: ListItemModel.ProductItemModel) = markAsDeleted(item)

    override fun onIncreaseQuantity(item: ListItemModel.ProductItemModel) = updateProduct(item)

    override fun onDecreaseQuantity(item: ListItemModel.ProductItemModel) = updateProduct(item)

    /** Für das Teilen der Einkaufsliste zuständige Funktion. */
    private fun onShareShoppingListClick() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { shareText() }
                .onSuccess {
                    // This is tracked only after the text was created, so a failed share is not
                    // counted.
                    tracker.trackEvent(shareListClickEvent())
                    _navigationEvents.value = ShoppingListNavigation.ShareAction(it)
                }
                .onFailure { failure ->
                    if (failure is ShareShoppingListIntentCreatorFailure.EmptyProperty) {
                        // Only the EmptyProperty failure shows a snackbar. Its Undo action is
                        // ignored by onSnackbarActionClick. Other failures are neither shown nor
                        // logged.
                        _snackbarEvents.value = SnackbarState.Show(TextWrapper(failure.text), ItemAction.Undo)
                    }
                }
        }
    }

    /** Aktualisiert den Artikel in der Einkaufsliste. */
    private fun updateProduct(item: ListItemModel.ProductItemModel) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { updateItem(item.shoppingListItem) }
                .onError { Logger.log(it.toString()) }
        }
    }

    /** Markiert den Artikel als zu löschenden Artikel; die Snackbar bietet Rückgängig an und löscht beim Schließen. */
    private fun markAsDeleted(item: ListItemModel.ProductItemModel) {
        updateMarkedAsDeleted { add(item.shoppingListItem.id) }
        _snackbarEvents.value = SnackbarState.Show(
            TextWrapper(R.string.shopping_list_item_deleted),
            ItemAction.DeleteItemAction(item.shoppingListItem.id),
            actionTitle = TextWrapper(R.string.shopping_list_item_deleted_undo)
        )
    }

    private fun updateMarkedAsDeleted(block: MutableList<String>.() -> Unit) {
        // Copy the list, change the copy and assign it, because StateFlow only emits when the new
        // value differs by equals. If the block changes nothing, such as removing an ID that is
        // not in the list, nothing is emitted.
        markedAsDeleted.value = markedAsDeleted.value.toMutableList().apply(block)
    }

    private fun toCartItem(item: ListItemModel.ProductItemModel): CartItem = CartItem(item.shoppingListItem.quantity, item.id)

    private fun addToCart(items: List<CartItem>, unavailableLeftOut: Boolean = false) {
        hasUnavailableItems = unavailableLeftOut
        // Keep the items so that a retry after an error can send the same list again.
        cartItems = items
        addProductsToCard()
    }

    /** Für das Hinzufügen der Artikel in den Warenkorb zuständige Funktion. */
    private fun addProductsToCard() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { addProductsToCart(cartItems) }
                .onSuccess {
                    // When hasUnavailableItems is true, FallbackRoute is used in place of the
                    // route returned by the use case.
                    dialogEvents.value = AddToCartDialogFactory.addToCartSuccess(
                        if (hasUnavailableItems) NavigationRoute.FallbackRoute else it,
                        cartItems.size
                    )
                }
                .onFailure {
                    Logger.log(it.toString())
                    dialogEvents.value = AddToCartDialogFactory.addToCartError(cartItems.size)
                }
        }
    }

    /** Abonniert die Einkaufsliste ohne die als gelöscht markierten Artikel. */
    private fun subscribeShoppingList() {
        // Cancel any earlier subscription first, so a retry from the error view never leaves two
        // collectors writing to _products.
        shoppingListJob?.cancel()
        _viewState.value = ViewItem.ProgressItem()
        shoppingListJob = viewModelScope.launch {
            // combine emits only once both flows have produced a value. onStart gives the marked
            // IDs an immediate empty list, so the first list can be shown without waiting on the
            // deletion state.
            combine(
                observeShoppingList().onEach { items ->
                    // IDs entfernen, die nicht mehr in der Einkaufsliste enthalten sind
                    updateMarkedAsDeleted { removeAll { id -> items.none { it.id == id } } }
                },
                markedAsDeleted.onStart { emit(emptyList()) },
                streamFullStore()
            ) { items, deletedIds, store ->
                items.filterNot { it.id in deletedIds } to store
            }.catch {
                Logger.log(it.toString())
                _viewState.value = EmptyStateFactory.createButtonState(this@ShoppingListViewModel)
            }.collect { (items, store) ->
                val productItems = items.toListItemModels(this@ShoppingListViewModel)
                // Der Markt-Chip steht über den Produkten, solange die Liste welche zeigt.
                _products.value = if (productItems.isEmpty()) productItems
                    else listOf(ListItemModel.StoreChipItemModel(store.longName, this@ShoppingListViewModel)) + productItems
                _viewState.value = if (items.isEmpty()) EmptyStateFactory.createEmptyState(this@ShoppingListViewModel) else ViewItem.EmptyItem
            }
        }
    }

    private companion object {

        private const val TAG_DEFAULT_ERROR_PRIMARY = "default_error_primary"

        private const val TAG_SHOPPING_LIST_EMPTY_STATE_PRIMARY = "shopping_list_empty_state_primary"

        /**
         * A single GetKeys instance is shared by all instances of this ViewModel.
         */
        private val keys = GetKeys()
    }

    class MarkAsDeletedUpdater(
        private val items: List<GetShoppingListQuery.Item?>,
    ) : (MutableList<String>) -> Unit {
        /**
         * Removes, in place, every entry the predicate built from items matches. Entries it does
         * not match stay marked as deleted.
         */
        override fun invoke(updateMarkedAsDeleted: MutableList<String>) {
            updateMarkedAsDeleted.removeAll(ContainsIdPredicate(items))
        }
    }

    /** True for a marked ID that none of the items carries any more. */
    class ContainsIdPredicate(
        private val items: List<GetShoppingListQuery.Item?>,
    ) : (String) -> Boolean {
        override fun invoke(id: String): Boolean = items.none { it?.id == id }
    }

    class TrackScreenCoroutine(
        private val viewModel: ShoppingListViewModel
    ) : suspend (CoroutineScope) -> Result2<String> {
        /**
         * The scope is not used. The fetched result, failure included, is passed back unchanged.
         */
        override suspend fun invoke(scope: CoroutineScope): Result2<String> {
            return viewModel.getStoreId.fetchStoreId()
        }
    }

    class TrackScreenAction(
        private val viewModel: ShoppingListViewModel
    ) : Function1<String, Unit> {
        override fun invoke(pageName: String) {
            viewModel.tracker.trackScreen(shoppingListPageEvent(pageName))
        }
    }
}
