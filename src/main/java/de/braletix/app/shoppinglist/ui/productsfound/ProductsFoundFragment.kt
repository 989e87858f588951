/*
 * Shows a list of found products, with a Koin view model that keeps saved state driving the
 * screen. Data binding feeds the layout from the view model. Its action events either close the
 * screen or open a URL through the deep-link router. Its two state streams show or hide a
 * bottom-sheet menu and a progress dialog. Row swipes, the toolbar home item and back presses are
 * all handed to the view model. The shopping list module is injected in onAttach, before onCreate
 * first reads the view model.
 */
package de.braletix.app.shoppinglist.ui.productsfound

import adapter.ProductsAdapter
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import ui.bottomsheet.menu.BottomSheetMenuFragment
import de.braletix.app.shoppinglist.databinding.FragmentProductsFoundBinding
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.dialog.DialogVisibilityController
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import productsfound.ProductsFoundAction as ProductsFoundNavigation
import productsfound.ProductsFoundViewModel
import app.progress.ui.ProgressDialogFragment
import ui.scroll.RecyclerDividerScrollListener
import di.ColorIds
import app.di.shopping.LayoutIds
import app.di.shopping.StoreSelectionIcons
import app.di.shopping.injectShoppingListModule
import style.StyleDrawables
import style.StyleStrings
import swipe.SwipeCallback
import app.ui.extensions.applyStatusBarStyle
import app.ui.extensions.setRefreshColors

class ProductsFoundFragment : Fragment(LayoutIds.productsFound) {

    /**
     * Binds the already inflated view through requireView, so it can only be read once the view
     * exists, as from onViewCreated on.
     */
    private val binding by viewBinding { FragmentProductsFoundBinding.bind(requireView()) }
    private val navigator by inject<DeepLinkRouter>(qualifier = deepLinkRouterQualifier())
    private val viewModel by stateViewModel<ProductsFoundViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreate, which is the first place the lazy view model is read, so the
        // module is loaded by then.
        injectShoppingListModule()
        // Needed so that onOptionsItemSelected receives the toolbar home item.
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reading the view model here, before super.onCreate, is what first creates the lazy view
        // model.
        BottomSheetMenuFragment.show(childFragmentManager, viewModel)
        super.onCreate(savedInstanceState)
    }

    /**
     * The home item does not navigate by itself: it calls onDoneClick, and the screen only closes
     * if the view model then emits Finish. Any other item returns false so it is left to other
     * handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            viewModel.onDoneClick()
            true
        }

        else -> false
    }

    override fun onResume() {
        super.onResume()
        trackScreenView("products_found")
        // Runs on every resume, not just the first time the screen is shown.
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // Uses the view lifecycle so that bound data stops updating the views once they are
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        ProgressDialogFragment.register(childFragmentManager, viewModel)
        binding.swipeContainer.setRefreshColors()
        applyStatusBarStyle(binding.rootProductsFound, binding.toolbarContainer)
        setupList()
        observeBody(viewModel.actionEventsLive, ::onNavigate)
        // Each controller gets its own dialog class and tag, so the bottom sheet and the progress
        // dialog are tracked separately in the child fragment manager.
        observeBody(
            viewModel.state,
            DialogVisibilityController(BottomSheetMenuFragment::class, childFragmentManager, TAG_BOTTOM_SHEET_MENU),
        )
        observeBody(
            viewModel.dialogState,
            DialogVisibilityController(ProgressDialogFragment::class, childFragmentManager, TAG_PROGRESS_DIALOG_PRODUCTS_NOT_FOUND),
        )
        // Back presses take the same path as the home item.
        setBackPressedHandler {
            viewModel.onDoneClick()
        }
    }

    private fun setupList() {
        val recyclerView = binding.recyclerView
        with(recyclerView) {
            adapter = ProductsAdapter()
            addOnScrollListener(RecyclerDividerScrollListener(binding.toolbarContainer))
        }
        // Both swipe directions are handled by the view model
        val swipeCallback = SwipeCallback.create(
            SwipeCallback.SwipeAction(StyleDrawables.swipeStart, StyleStrings.swipeStart, ColorIds.swipeAction),
            SwipeCallback.SwipeAction(StyleDrawables.swipeEnd, StyleStrings.swipeEnd, ColorIds.swipeAction),
            listener = viewModel,
        )
        // Without this attachment the swipe callback never receives any swipe gestures.
        ItemTouchHelper(swipeCallback).attachToRecyclerView(binding.recyclerView)
    }

    private fun onNavigate(event: ProductsFoundNavigation) {
        when (event) {
            // Finish pops this screen with navigateUp, while OpenUrl passes the URL to the router
            // together with the host activity.
            ProductsFoundNavigation.Finish -> findNavController().navigateUp()
            is ProductsFoundNavigation.OpenUrl -> navigator.openDeepLink(activity, event.url)
        }
    }

    companion object {
        /**
         * The two tags must differ, or the two controllers would find each other's dialog.
         */
        private const val TAG_BOTTOM_SHEET_MENU = "TAG_BOTTOM_SHEET_MENU"
        private const val TAG_PROGRESS_DIALOG_PRODUCTS_NOT_FOUND = "TAG_PROGRESS_DIALOG_PRODUCTS_NOT_FOUND"
    }
}
