/*
 * Shows the EvvoLia list screen. The fragment binds its layout to EvvoLiaViewModel, forwards menu,
 * back and up actions to it, and reacts to two LiveData streams: navigation events become
 * navigate-up, onboarding start or deep-link opening, while state drives a progress dialog.
 * EvvoLiaSetup is registered on attach, before onViewCreated first uses the view model, and each
 * resume reloads the data.
 */
package de.braletix.app.evvolia.ui.overview

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import de.braletix.app.evvolia.EvvoLiaSetup
import de.braletix.app.evvolia.R
import de.braletix.app.evvolia.databinding.FragmentEvvoLiaBinding
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import de.braletix.app.style.extension.configureRecyclerView
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.AppModule.getDeepLinkRouterKey
import app.evvolia.ui.EvvoLiaAdapter
import app.evvolia.ui.EvvoLiaNavigation
import app.evvolia.ui.EvvoLiaViewModel
import app.deeplink3.startEvvoLia
import design.R as DesignR
import app.dialog.DialogVisibilityController
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.progress.ui.ProgressDialogFragment
import ui.scroll.RecyclerDividerScrollListener
import app.ui.extensions.applyStatusBarStyle

class EvvoLiaFragment : Fragment(R.layout.fragment_home_conditions) {

    /**
     * Bound lazily from requireView(), so it may only be read once the view exists, from
     * onViewCreated onward.
     */
    private val binding: FragmentEvvoLiaBinding by viewBinding {
        FragmentEvvoLiaBinding.bind(requireView())
    }

    /**
     * Router resolved from Koin under the qualifier from getDeepLinkRouterKey(), and used only for
     * Link navigation events.
     */
    private val navigator: DeepLinkRouter by inject(getDeepLinkRouterKey())

    private val viewModel: EvvoLiaViewModel by viewModel()

    /**
     * The toolbar up button and the back handler both call onRetry, so up and back take the same
     * view model path. Unknown items return false so the host can still handle them.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            viewModel.onRetry()
            true
        }
        R.id.home_conditions_filter -> {
            viewModel.onResetFilters()
            true
        }
        else -> false
    }

    override fun onResume() {
        super.onResume()
        trackScreenView("home_conditions_overview")
        // Runs on every resume, so data refreshes each time the screen returns to the foreground,
        // not only on first creation.
        viewModel.reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        ProgressDialogFragment.Launcher.register(childFragmentManager, viewModel)
        applyStatusBarStyle(binding.rootEvvoLia, binding.toolbarContainer)
        binding.evvoLiaList.apply {
            adapter = EvvoLiaAdapter()
            configureRecyclerView(DesignR.drawable.divider, 1) {
                addItemDecoration(it)
            }
            addOnScrollListener(RecyclerDividerScrollListener(binding.toolbarContainer))
        }
        // Navigation events go to onNavigate, and the state stream goes to a controller for
        // ProgressDialogFragment in the child fragment manager under the given tag.
        observeBody(viewModel.navigationLiveData, ::onNavigate)
        observeBody(
            viewModel.stateLiveData,
            DialogVisibilityController(ProgressDialogFragment::class, childFragmentManager, "TAG_EDIT_DIALOG")
        )
        setBackPressedHandler {
            viewModel.onRetry()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this opt-in, onCreateOptionsMenu and onOptionsItemSelected would not be called
        // for this fragment.
        setHasOptionsMenu(true)
        EvvoLiaSetup.register()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.home_conditions, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun onNavigate(navigation: EvvoLiaNavigation) {
        // An event matching no branch does nothing, and Empty does nothing while the fragment has
        // no activity.
        when {
            navigation == EvvoLiaNavigation.Retry -> findNavController().navigateUp()

            navigation == EvvoLiaNavigation.Empty -> activity?.let {
                it.startEvvoLia(OnboardingIntention.EvvoLiaIntention)
            }

            navigation is EvvoLiaNavigation.Link ->
                navigator.openDeepLink(activity, navigation.url)
        }
    }

    private companion object
}
