/*
 * Runs add-product requests from a dialog, sending products to the cart or a shopping list through
 * injected use cases and reporting each phase to a state listener as a ProgressState.
 * executeRequest first shows a progress state, then calls the matching private add method, whose
 * Result is folded into a success, error or interaction state. onDialogPrimaryClick reacts to the
 * tag of the dialog the user confirmed: success tags navigate and hide, error tags retry.
 * setListeners must run first, or every listener call finds null and only logs a warning.
 */
package app.sharedcontent.dialog

import de.braletix.app.data.network.NetworkFailure
import de.braletix.app.shared.shop.AddProductAction
import de.braletix.app.shared.shop.AddProductDialogInteractionTag
import de.braletix.app.sharedcontent.ui.common.ContentNavigationListener
import app.coroutines.AppDispatchers
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.withContext
import logging.Logger
import input.ProductInputMapper
import app.common.QuantityProduct
import app.progress.state.ProgressState
import progressfactory.ProgressStateFactory
import app.navigation3.NavigationTarget
import app.navigation3.UrlBuilder
import app.di5.AddProductsToCartUseCase
import app.di5.AddProductsToShoppingListUseCase

class AddProductDialogHandler(
    private val addProductsToCart: AddProductsToCartUseCase,
    private val addProductsToShoppingList: AddProductsToShoppingListUseCase,
    private val mapProductInput: ProductInputMapper,
    private val shopUrlProvider: UrlBuilder,
) {

    private var navListener: ContentNavigationListener? by NavListenerDelegate()
    private var stateListener: AddProductDialogStateListener? by StateListenerDelegate()

    suspend fun executeRequest(productAction: AddProductAction, items: List<QuantityProduct>) {
        // The progress state is built from the action and item count and shown before any use case
        // runs.
        val progressState = ProgressStateFactory.progressFor(productAction, items.size)
        notifyStateChange(progressState)
        // Any other action leaves the progress state just sent in place, with no request made.
        when (productAction) {
            AddProductAction.ADD_TO_SHOPPING_LIST -> addToShoppingList(items)
            AddProductAction.ADD_TO_CART -> addToCart(items)
            else -> Unit
        }
    }

    suspend fun onDialogPrimaryClick(interactionTag: String, items: List<QuantityProduct>) {
        // valueOf throws IllegalArgumentException when the tag does not match an enum constant
        // name exactly.
        when (interactionTag.let { AddProductDialogInteractionTag.valueOf(it) }) {
            AddProductDialogInteractionTag.ADD_TO_SHOPPING_LIST_SUCCESS -> {
                notifyNavigation("shop-deeplink://service/shoppingList")
                // Navigation is requested before the dialog state is hidden, each on the main
                // dispatcher.
                notifyStateChange(ProgressState.Hidden)
            }

            // A retry: it shows the same progress state executeRequest would, then reruns the
            // request with the same items.
            AddProductDialogInteractionTag.ADD_TO_SHOPPING_LIST_ERROR -> {
                notifyStateChange(
                    ProgressStateFactory.progressFor(
                        AddProductAction.ADD_TO_SHOPPING_LIST,
                        items.size,
                    ),
                )
                addToShoppingList(items)
            }

            AddProductDialogInteractionTag.ADD_TO_CART_SUCCESS -> {
                // Unlike the shopping list, the cart target is built by the URL builder rather
                // than a fixed deep link.
                notifyNavigation(shopUrlProvider.pageUrl(NavigationTarget.CART))
                notifyStateChange(ProgressState.Hidden)
            }

            AddProductDialogInteractionTag.ADD_TO_CART_ERROR -> {
                notifyStateChange(
                    ProgressStateFactory.progressFor(
                        AddProductAction.ADD_TO_CART,
                        items.size,
                    ),
                )
                addToCart(items)
            }

            else -> Unit
        }
    }

    /**
     * The tag is not used, and this non-suspending call reaches the listener on the caller's
     * thread rather than switching to main.
     */
    fun notifyDismissed(interactionTag: String) {
        stateListener?.onStateChanged(ProgressState.Hidden)
    }

    fun setListeners(
        navListener: ContentNavigationListener,
        stateListener: AddProductDialogStateListener,
    ) {
        this.navListener = navListener
        this.stateListener = stateListener
    }

    private suspend fun addToCart(items: List<QuantityProduct>) {
        // On success the use case's value and the item count build the success state. An
        // UnknownHost failure becomes an interaction state tagged ADD_TO_CART_ERROR, which
        // onDialogPrimaryClick answers with a retry. Any other failure gives a plain error state
        // with no retry path.
        val state = addProductsToCart(items)
            .fold(
                onSuccess = { ProgressStateFactory.addToCartSuccess(it, items.size) },
                onFailure = {
                    Logger.error(it.toString())
                    if (it == NetworkFailure.UnknownHost) {
                        ProgressStateFactory.interaction(AddProductDialogInteractionTag.ADD_TO_CART_ERROR)
                    } else {
                        ProgressStateFactory.addToCartError(items.size)
                    }
                },
            )
        notifyStateChange(state)
    }

    private suspend fun addToShoppingList(items: List<QuantityProduct>) {
        // Items are mapped before the call; the success state below uses only the item count, not
        // the returned value.
        val products = mapProductInput(items)
        val state = addProductsToShoppingList(products)
            .fold(
                onSuccess = { ProgressStateFactory.addToShoppingListSuccess(items.size) },
                onFailure = {
                    Logger.error(it.toString())
                    if (it == NetworkFailure.UnknownHost) {
                        // As with the cart, only UnknownHost yields the retryable interaction tag.
                        ProgressStateFactory.interaction(AddProductDialogInteractionTag.ADD_TO_SHOPPING_LIST_ERROR)
                    } else {
                        ProgressStateFactory.addToShoppingListError(items.size)
                    }
                },
            )
        notifyStateChange(state)
    }

    private suspend fun notifyNavigation(deepLink: String) {
        // Listener callbacks always run on the main dispatcher, whatever context the caller
        // suspends from.
        withContext(AppDispatchers.main) {
            navListener?.openUrl(deepLink)
        }
    }

    private suspend fun notifyStateChange(state: ProgressState) {
        withContext(AppDispatchers.main) {
            stateListener?.onStateChanged(state)
        }
    }

    // Holds the listener and logs a warning whenever it is read while unset.
    private class NavListenerDelegate : ReadWriteProperty<Any?, ContentNavigationListener?> {

        private var value: ContentNavigationListener? = null

        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>,
        ): ContentNavigationListener? {
            // also returns the stored value unchanged; the warning is only a side effect of a read
            // while unset.
            return value.also {
                if (it == null) {
                    Logger.forTag(AddProductDialogHandler::class.java.simpleName)
                        .warn("Field of type '${ContentNavigationListener::class.java.simpleName}' is null!")
                }
            }
        }

        override fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            value: ContentNavigationListener?,
        ) {
            // Null is accepted here, so clearing the listener makes later reads log warnings
            // again.
            this.value = value
        }
    }

    /**
     * Same pattern as the navigation delegate, for the state listener.
     */
    private class StateListenerDelegate : ReadWriteProperty<Any?, AddProductDialogStateListener?> {

        private var value: AddProductDialogStateListener? = null

        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>,
        ): AddProductDialogStateListener? {
            return value.also {
                if (it == null) {
                    Logger.forTag(AddProductDialogHandler::class.java.simpleName)
                        .warn("Field of type '${AddProductDialogStateListener::class.java.simpleName}' is null!")
                }
            }
        }

        override fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            value: AddProductDialogStateListener?,
        ) {
            this.value = value
        }
    }
}
