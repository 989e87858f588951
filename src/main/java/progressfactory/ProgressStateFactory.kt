/*
 * Builds ProgressState values for adding products. progressFor gives a Progress state with an
 * animation. The success and no-connection builders give Interaction states whose ProgressViewData
 * sets an icon, a title and two actions, and whose second argument is a tag's name. Both error
 * builders share error, which passes no tag. Titles that carry a count use plural resources, so
 * the count selects the plural form.
 */
package progressfactory

import app.navigation3.NavigationRoute
import app.progress.state.ProgressState
import app.text.TextWrapper
import de.braletix.app.R
import de.braletix.app.shared.shop.AddProductAction
import de.braletix.app.shared.shop.AddProductDialogInteractionTag
import de.braletix.app.style.ui.progress.ProgressTool
import di.CatchViewDrawables
import progress2.ProgressViewAction
import progress2.ProgressViewData

/**
 * Dialog states of adding products to the cart or the shopping list. Success and retry dialogs
 * carry an AddProductDialogInteractionTag, so their primary button comes back as that tag; the
 * plain error dialog only closes.
 */
object ProgressStateFactory {

    fun progressFor(action: AddProductAction, count: Int): ProgressState = ProgressState.Progress(
        title = when (action) {
            // For count 3, the plural is looked up with quantity 3 and "3" as its format argument.
            AddProductAction.ADD_TO_CART -> TextWrapper(R.plurals.add_products_cart_progress, count, count.toString())
            AddProductAction.ADD_TO_SHOPPING_LIST -> TextWrapper(R.plurals.add_products_list_progress, count, count.toString())
        },
        animation = ProgressTool.Animation.secondLevel()
    )

    /** A FallbackRoute means that not every product reached the cart in the quantity asked for. */
    fun addToCartSuccess(route: NavigationRoute, count: Int): ProgressState = ProgressState.Interaction(
        ProgressViewData(
            icon = CatchViewDrawables.successIcon,
            title = if (route == NavigationRoute.FallbackRoute) {
                // The partial title is a plain string without the count.
                TextWrapper(R.string.add_products_cart_partial)
            } else {
                TextWrapper(R.plurals.add_products_cart_success, count, count.toString())
            },
            message = null,
            primaryAction = ProgressViewAction(TextWrapper(R.string.add_products_to_cart)),
            secondaryAction = ProgressViewAction(TextWrapper(R.string.add_products_continue))
        ),
        AddProductDialogInteractionTag.ADD_TO_CART_SUCCESS.name
    )

    /**
     * Same layout as addToCartSuccess, but with no fallback case: the title is taken from the
     * count.
     */
    fun addToShoppingListSuccess(count: Int): ProgressState = ProgressState.Interaction(
        ProgressViewData(
            icon = CatchViewDrawables.successIcon,
            title = TextWrapper(R.plurals.add_products_list_success, count, count.toString()),
            message = null,
            primaryAction = ProgressViewAction(TextWrapper(R.string.add_products_to_list)),
            secondaryAction = ProgressViewAction(TextWrapper(R.string.add_products_continue))
        ),
        AddProductDialogInteractionTag.ADD_TO_SHOPPING_LIST_SUCCESS.name
    )

    /** The connection failed: the primary button retries under the given tag. */
    fun interaction(tag: AddProductDialogInteractionTag): ProgressState = ProgressState.Interaction(
        ProgressViewData(
            icon = CatchViewDrawables.errorIcon,
            title = TextWrapper(R.string.add_products_no_connection),
            message = null,
            primaryAction = ProgressViewAction(TextWrapper(R.string.add_products_retry)),
            secondaryAction = ProgressViewAction(TextWrapper(R.string.add_products_close))
        ),
        tag.name
    )

    /**
     * Unlike the success titles, no count string is passed as a format argument.
     */
    fun addToCartError(count: Int): ProgressState = error(TextWrapper(R.plurals.add_products_cart_error, count))

    fun addToShoppingListError(count: Int): ProgressState =
        error(TextWrapper(R.plurals.add_products_list_error, count))

    /**
     * Sets no primary action and passes no tag to ProgressState.Interaction, so close is the only
     * action set.
     */
    private fun error(title: TextWrapper): ProgressState = ProgressState.Interaction(
        ProgressViewData(
            icon = CatchViewDrawables.errorIcon,
            title = title,
            message = null,
            primaryAction = null,
            secondaryAction = ProgressViewAction(TextWrapper(R.string.add_products_close))
        )
    )
}
