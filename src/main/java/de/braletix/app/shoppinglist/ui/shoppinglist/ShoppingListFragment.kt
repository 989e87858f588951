/*
 * Shows a shopping list screen driven by ShoppingListViewModel, which is handed to the data-bound
 * layout and whose event streams are observed in onViewCreated. Those streams drive the bottom
 * sheet menu, the progress dialog, snackbars, navigation and a cart animation. Navigation events
 * become either deep links opened through DeepLinkRouter or Navigation-component moves. Swipes on
 * product rows go straight to the view model as the swipe listener. The Koin module is loaded in
 * onAttach, before onCreate first touches the lazily created view model.
 */
package de.braletix.app.shoppinglist.ui.shoppinglist

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import app.info2.AppInfo
import ui.bottomsheet.menu.BottomSheetMenuFragment
import de.braletix.app.shoppinglist.databinding.FragmentShoppingListBinding
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.shareText
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.ui.decoration.ListSpacingDecoration
import app.deeplink3.DeepLinkRouter
import app.deeplink3.DeepLinks
import app.deeplink3.deepLinkRouterQualifier
import app.dialog.DialogVisibilityController
import app.shoppinglist.items.ShoppingListAdapter
import app.extensions.observeAction
import app.extensions.observeWith as observeEvent
import app.extensions.observeWith
import app.inquiry7.ShoppingListNavigation
import app.inquiry7.ShoppingListViewModel
import navigation.navigateSafely
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import app.progress.ui.ProgressDialogFragment
import qualifier.appInfoQualifier
import ui.scroll.RecyclerDividerScrollListener
import shopping.AnimationIds
import shopping.GridSpans
import app.di.shopping.LayoutIds
import shopping.MenuIds
import app.di.shopping.StoreSelectionIcons
import app.di.shopping.ViewIds
import app.di.shopping.injectShoppingListModule
import app.snackbar.createObserver
import swipe.SwipeCallbacks
import di.CatchViewDrawables
import di.ColorIds
import app.ui.extensions.applyStatusBarStyle
import app.ui.extensions.setRefreshColors

class ShoppingListFragment : Fragment(LayoutIds.shoppingList) {

        private val variant: AppInfo by inject(appInfoQualifier())

    /**
     * Binds to the view already inflated by the Fragment constructor from LayoutIds.shoppingList,
     * so it is only usable once the view exists.
     */
    private val binding: FragmentShoppingListBinding by viewBinding { FragmentShoppingListBinding.bind(requireView()) }
    private val deepLinkRouter: DeepLinkRouter by inject(deepLinkRouterQualifier())

    private val viewModel: ShoppingListViewModel by stateViewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must run before onCreate, where the view model and the other injected values are first
        // resolved.
        injectShoppingListModule()

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        trackScreenView("shopping_list")

        // Runs on every return to the screen, after the screen view is tracked.
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        // Lets LiveData expressions in the layout update, and stop updating, with the view's
        // lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.swipeContainer.setRefreshColors()

        ProgressDialogFragment.register(childFragmentManager, viewModel)

        applyStatusBarStyle(
            root = binding.rootShoppingList,
            binding = binding.toolbarContainer,
        )

        setupRecyclerView()

        // Each sheet event opens or closes the BottomSheetMenuFragment found under this tag in the
        // child fragment manager.
        observeWith(viewModel.sheetEvents, DialogVisibilityController(BottomSheetMenuFragment::class, childFragmentManager, "TAG_BOTTOM_SHEET_MENU"))
        observeWith(viewModel.navigationEvents, ::onNavigate)

        observeEvent(
            viewModel.snackbarEvents,
            createObserver(binding.swipeContainer, viewModel)
        )

        observeWith(viewModel.dialogEvents, DialogVisibilityController(ProgressDialogFragment::class,childFragmentManager,"TAG_PROGRESS_DIALOG_SHOPPING_LIST"))

        // Each cart update event runs the mark-as-found animation once.
        observeAction(viewModel.cartUpdateEvents, ::onAnimateMarkAsFound)

        // The system back press goes through the same view model call as the toolbar home button,
        // so both exits follow one path.
        setBackPressedHandler {
            viewModel.onCartClick()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuIds.shoppingList, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                viewModel.onCartClick()
                true
            }

            // The cart item opens the bottom sheet menu instead of navigating.
            ViewIds.cart -> {
                viewModel.showSheet()
                true
            }

            else -> false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and is the first access of the view model, which relies on
        // the module injected in onAttach.
        BottomSheetMenuFragment.show(childFragmentManager, viewModel)
        super.onCreate(savedInstanceState)

    }


    /**
     * Maps each navigation event to one action. Inquiry links are built from the subject and
     * source id, and plain links pass their URL unchanged. Cancel pops the back stack, Back and
     * Dismiss use generated directions through navigateSafely, and Availability navigates by
     * destination id.
     */
    private fun onNavigate(navigation: ShoppingListNavigation) {
        when (navigation) {
            is ShoppingListNavigation.InquiryLinkAction -> deepLinkRouter.openDeepLink(
                requireActivity(),
                DeepLinks.inquirySubjectSourceLink(navigation.subject, navigation.sourceId)
            )

            is ShoppingListNavigation.LinkAction -> deepLinkRouter.openDeepLink(
                requireActivity(),
                navigation.url
            )
            ShoppingListNavigation.Cancel -> findNavController().navigateUp()

            ShoppingListNavigation.Back -> ShoppingListFragmentDirections
                .actionShoppingListFragmentBack().also(findNavController()::navigateSafely)

            ShoppingListNavigation.Dismiss -> ShoppingListFragmentDirections
                .actionShoppingListFragmentDismiss().also(findNavController()::navigateSafely)

            ShoppingListNavigation.Availability -> findNavController().navigate(ViewIds.availabilityFragment)

            is ShoppingListNavigation.ShareAction -> shareText(navigation.text)
        }
    }


    private fun setupRecyclerView() = binding.recyclerView.run {
        adapter = ShoppingListAdapter()
        addItemDecoration(ListSpacingDecoration())
        addOnScrollListener(RecyclerDividerScrollListener(binding.toolbarContainer))

        // Headers and products get separate swipe styles with the same span count. However,
        // isSwipable limits swiping to product rows, and swipe results are reported to the view
        // model.
        val callback = SwipeCallbacks.create(
            shoppingStyle = SwipeCallbacks.Style(
                backgroundColor = ColorIds.headerBackground,
                iconRes = CatchViewDrawables.headerIcon,
                defaultSpanCount = GridSpans.columns
            ),
            productStyle = SwipeCallbacks.Style(
                backgroundColor = ColorIds.itemBackground,
                iconRes = CatchViewDrawables.itemIcon,
                defaultSpanCount = GridSpans.columns
            ),
            isSwipable = { it is ShoppingListAdapter.ProductViewHolder },
            listener = viewModel
        )

        // Attaches to the same RecyclerView being configured, so the swipe gestures apply to the
        // list rows.
        ItemTouchHelper(callback).attachToRecyclerView(binding.recyclerView)
    }

    private fun onAnimateMarkAsFound(): Unit = binding.motionLayout.run {
        // Jumps the MotionLayout to the mark-as-found state at wrap-content size before selecting
        // the transition, so the transition starts from that state.
        setState(ViewIds.markAsFoundState, ConstraintSet.WRAP_CONTENT, ConstraintSet.WRAP_CONTENT)
        setTransition(ViewIds.markAsFoundTransition)

        // If the cart item is not in the toolbar, for example before the menu is inflated, only
        // the layout change above happens and the icon is not animated.
        val cartIcon = binding.toolbarContainer.toolbar.findViewById<View?>(ViewIds.cart) ?: return

        val animation = AnimationUtils.loadAnimation(requireContext(), AnimationIds.markAsFound)
        // Start the cart icon animation after one second
        animation.startOffset = 1000L
        cartIcon.startAnimation(animation)
    }

    companion object
}
