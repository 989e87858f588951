/*
 * Screen that shows an availability list bound to AvailabilityViewModel. onAttach loads the
 * shopping list module, and only then does onViewCreated read the lazily resolved view model and
 * router. onViewCreated sets up data binding, the status bar, the recycler view and the progress
 * dialog. It observes view model events, which either go back or open a deep link. Back presses
 * are sent to the view model and do not pop the screen directly.
 */
package de.braletix.app.shoppinglist.ui.availability

import app.availability.AvailabilityAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import de.braletix.app.shoppinglist.R
import app.ui.binding9.ListButtonBinding as FragmentAvailabilityBinding
import app.di.shopping.injectShoppingListModule
import app.link.AvailabilityViewModel
import app.link.LinkTarget as AvailabilityNavigation
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.dialog.DialogVisibilityController
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.progress.ui.ProgressDialogFragment
import ui.scroll.RecyclerDividerScrollListener
import app.ui.extensions.applyStatusBarStyle

class AvailabilityFragment : Fragment(R.layout.fragment_availability) {

    private val viewModel: AvailabilityViewModel by viewModel()

    /**
     * Binds through requireView(), which throws if there is no view, so binding may only be read
     * while the view exists.
     */
    private val binding by viewBinding {
        FragmentAvailabilityBinding.bind(requireView())
    }

    private val deepLinkRouter: DeepLinkRouter by inject(deepLinkRouterQualifier())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            setViewModel(viewModel)
            // Data-bound expressions follow the view's lifecycle, not the fragment's, so they stop
            // updating once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        binding.apply {
            ProgressDialogFragment.register(childFragmentManager, viewModel)
            applyStatusBarStyle(root, toolbar)
            setupRecyclerView()
        }
        observeBody(viewModel.getEvents(), ::onNavigate)
        // The controller looks up the ProgressDialogFragment in childFragmentManager under
        // TAG_PROGRESS_DIALOG.
        observeBody(
            viewModel.progressState,
            DialogVisibilityController(
                ProgressDialogFragment::class, childFragmentManager, TAG_PROGRESS_DIALOG
            )
        )
        // This replaces the default back behaviour, so what happens after back depends on what the
        // view model emits next.
        setBackPressedHandler {
            viewModel.onDismissClick()
        }
    }

    private infix fun onNavigate(navigation: AvailabilityNavigation) {
        when (navigation) {
            // Empty means close this screen; Link passes the url to the router with the hosting
            // activity.
            AvailabilityNavigation.Empty -> findNavController().navigateUp()
            is AvailabilityNavigation.Link -> deepLinkRouter.openDeepLink(activity, navigation.url)
        }
    }

    private fun setupRecyclerView() {
        binding.apply {
            recyclerView.apply {
                adapter = AvailabilityAdapter()
                // Turning off the item animator means list updates are shown without change
                // animations.
                itemAnimator = null
                addOnScrollListener(RecyclerDividerScrollListener(toolbar))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen is tracked each time it comes back to the
        // foreground, not only once.
        viewModel.trackScreen()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must come before onViewCreated, where the viewModel and inject delegates are first
        // read.
        injectShoppingListModule()
    }

    companion object {
        private const val TAG_PROGRESS_DIALOG = "TAG_PROGRESS_DIALOG_AVAILABILITY"
    }
}
