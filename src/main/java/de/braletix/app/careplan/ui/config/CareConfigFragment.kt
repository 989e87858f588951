/*
 * Shows the care configuration list as a two-column grid bound through data binding to
 * CareConfigViewModel, and turns the view model's route events into navigation. The view model
 * feeds three observers: routes go to onNavigate, state drives the bottom sheet menu and
 * stateLiveData drives the progress dialog. Both dialogs live in childFragmentManager and are told
 * apart by their tags. Module setup happens in onAttach, before the lazily resolved view model is
 * first touched in onCreate, and every resume asks the view model to refresh.
 */
package de.braletix.app.careplan.ui.config

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.adapters.ItemListAdapter
import app.deeplink3.DeepLinkRouter
import app.deeplink3.AppModule.deepLinkQualifier
import app.dialog.DialogVisibilityController
import app.extensions.observeBody
import di.DimenIds
import app.list5.GridSpacingDecoration
import navigation.navigateSafely
import app.progress.ui.ProgressDialogFragment
import app.ui.extensions.applyStatusBarStyle
import app.di12.AppModules
import app.di12.BadgeStyle
import app.injection.CareConfigViewModel
import app.injection.Route
import de.braletix.app.careplan.R
import de.braletix.app.careplan.databinding.FragmentCareConfigBinding
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding
import de.braletix.app.style.ui.recylerview.ExtraSpaceGridLayoutManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.bottomsheet.menu.BottomSheetMenuFragment
import ui.scroll.RecyclerDividerScrollListener

/**
 * Care configuration screen.
 */
class CareConfigFragment : Fragment(R.layout.fragment_care_config) {

    private val binding by viewBinding { FragmentCareConfigBinding.bind(requireView()) }

    private val configViewModel by viewModel<CareConfigViewModel>()

    private val deepLinkRouter: DeepLinkRouter by inject(deepLinkQualifier())

    /**
     * Back and Start stay inside the navigation graph, with Start going through navigateSafely and
     * the generated directions. Link and Close are opened by the deep link router instead, and
     * Close always opens the same fixed link whatever the back stack holds.
     */
    private fun onNavigate(navigation: Route) {
        when (navigation) {
            Route.Back -> findNavController().navigateUp()
            Route.Start -> {
                val directions = CareConfigFragmentDirections.actionProceed()
                findNavController().navigateSafely(directions)
            }
            is Route.Link -> deepLinkRouter.openDeepLink(activity, navigation.url)
            Route.Close -> deepLinkRouter.openDeepLink(activity, "obi-deeplink://discover")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppModules.initialize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate on every creation, including recreation, and is the first use
        // of configViewModel. AppModules.initialize() in onAttach must therefore already have run.
        BottomSheetMenuFragment.show(childFragmentManager, configViewModel)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* Binding */
        binding.setModel(configViewModel)
        // With the view lifecycle owner set, LiveData expressions in the layout update while the
        // view exists and stop once it is destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)

        /* Progress Dialog */
        ProgressDialogFragment.register(childFragmentManager, configViewModel)

        // Setup Status Bar
        applyStatusBarStyle(binding.root, binding.toolbarContainer)

        // RecyclerView
        binding.recyclerView.run {
            // Two columns, the same count passed last to GridSpacingDecoration below, so change
            // both together.
            layoutManager = ExtraSpaceGridLayoutManager(
                context,
                2,
                GridLayoutManager.VERTICAL,
                false
            )
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            adapter = ItemListAdapter()
            // Item Spacing
            val spacing = context.resources.getDimensionPixelSize(DimenIds.itemSpacing)
            addItemDecoration(GridSpacingDecoration(spacing, 0, 2))
            addOnScrollListener(RecyclerDividerScrollListener(binding.toolbarContainer))
        }

        configViewModel.run {

            // Observe navigation events
            this@CareConfigFragment.observeBody(routes, ::onNavigate)

            this@CareConfigFragment.observeBody(
                state,
                DialogVisibilityController(BottomSheetMenuFragment::class, childFragmentManager, TAG_BOTTOM_SHEET_MENU)
            )

            // Progress visibility follows stateLiveData under TAG_REMOVE_DIALOG, while the bottom
            // sheet above follows state under TAG_BOTTOM_SHEET_MENU in the same fragment manager.
            this@CareConfigFragment.observeBody(
                stateLiveData,
                DialogVisibilityController(ProgressDialogFragment::class, childFragmentManager, TAG_REMOVE_DIALOG)
            )
        }

        // Add a back pressed handler to handle the back press
        setBackPressedHandler { configViewModel.onReloadClick() }
    }

    /**
     * Runs on every resume, so the added topics are loaded (and the screen tracked) each time the
     * screen shows.
     */
    override fun onResume() {
        super.onResume()
        // The refresh also runs on the first display, right after onViewCreated, and again
        // whenever the fragment resumes after returning from another screen.
        configViewModel.onRefreshClick()
    }

    companion object {
        private const val TAG_BOTTOM_SHEET_MENU = "TAG_BOTTOM_SHEET_MENU"
        private const val TAG_REMOVE_DIALOG = "TAG_REMOVE_DIALOG"
    }
}
