/*
 * Hosts the customer home screen as a Compose view inside a fragment, feeding it the view model's
 * state and sending its events back to handleEvent. Once the view exists, the fragment observes
 * navigation, interaction and dialog streams from the view model. Navigation targets become deep
 * links or the system app settings, interactions show or hide a progress dialog, and dialog events
 * launch a store review. Lifecycle callbacks tell the view model when the screen starts, resumes
 * or is reselected.
 */
package de.braletix.app.content.customer.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.deeplink3.AppModule
import app.deeplink3.DeepLinkRouter
import deeplink.openAppSettings
import app.dialog.DialogVisibilityController
import app.di14.initModules
import app.di17.Resetter
import app.di17.StatusChecker
import app.di17.resetterQualifier
import app.di17.statusCheckerQualifier
import app.extensions.observeAction
import app.extensions.observeBody
import app.home2.HomeScreen
import app.progress.ui.ProgressDialogFragment
import app.refresh.Refreshable
import de.braletix.app.content.ui.renronix.BottomSheetRenroNixFragment
import de.braletix.app.style.extension.showPlayStoreReview
import de.braletix.app.style.extension.trackScreenView
import ui.HomeNavigation
import ui.HomeViewModel
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : Fragment(), Refreshable {

    /**
     * Keeps the running review flow so that a new request cancels the previous one instead of
     * running beside it.
     */
    private var reviewJob: Job? = null

    private val deeplinkNavigator: DeepLinkRouter by inject(AppModule.getDeepLinkRouterKey())

    private val viewModel: HomeViewModel by viewModel()

    private val isRenroNixDue: StatusChecker by inject(statusCheckerQualifier)
    private val markRenroNixSeen: Resetter by inject(resetterQualifier)

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from another screen, not just the first display.
        viewModel.onCustomerCardClosed()
    }

    override fun onResume() {
        super.onResume()
        trackScreenView("home")
        viewModel.onScreenResumed()
        // The what's-new sheet shows once, when the home first comes to the front after an install or update.
        if (isRenroNixDue.isReady()) {
            // Called before show, so the due condition is used up on this resume.
            markRenroNixSeen.reset()
            BottomSheetRenroNixFragment().show(childFragmentManager, TAG_RENRONIX)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers the progress dialog with the child fragment manager before the observers below
        // start delivering events.
        ProgressDialogFragment.register(childFragmentManager, viewModel)
        observeBody(viewModel.navigationLiveData, ::onNavigate)
        // Interaction events drive a controller that shows or hides the ProgressDialogFragment
        // under this fixed tag.
        observeBody(
            viewModel.interactions,
            DialogVisibilityController<ProgressDialogFragment>(
                ProgressDialogFragment::class,
                childFragmentManager,
                "TAG_PROGRESS_DIALOG_HOME",
            ),
        )
        observeAction(viewModel.dialogEvents, ::onShowPlayStoreReview)
    }

    override fun refresh() {
        // A reselected tab goes to the view model, whose screenReselected stream reaches
        // HomeScreen as scrollToPosition.
        viewModel.onScreenReselected()
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        initModules()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the view's lifecycle, so the composition is released when the
            // fragment's view is destroyed, even if the fragment lives on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // HomeScreen recomposes each time uiState emits.
                val uiState = viewModel.uiState.collectAsState()
                HomeScreen(
                    state = uiState,
                    scrollToPosition = viewModel.screenReselected,
                    onEvent = viewModel::handleEvent,
                )
            }
        }
    }

    private fun onNavigate(navigation: HomeNavigation) {
        // Every branch but Link opens a fixed deep link, while Link opens the URL it carries.
        // activity is null after detach, so AppSettings then does nothing.
        when (navigation) {
            HomeNavigation.Coupon ->
                deeplinkNavigator.openDeepLink(activity, "obi-deeplink://loyalty/coupons")

            is HomeNavigation.Link ->
                deeplinkNavigator.openDeepLink(activity, navigation.url)

            HomeNavigation.Notification ->
                deeplinkNavigator.openDeepLink(activity, "obi-deeplink://inbox/notifications")

            HomeNavigation.Settings ->
                deeplinkNavigator.openDeepLink(activity, "obi-deeplink://wishlists")

            HomeNavigation.AppSettings -> activity?.let { it.openAppSettings() }

            HomeNavigation.Profile ->
                deeplinkNavigator.openDeepLink(activity, "obi-deeplink://profile")
        }
    }

    private fun onShowPlayStoreReview() {
        reviewJob?.cancel()
        // The Job returned by showPlayStoreReview is kept so that the next call can cancel it.
        reviewJob = showPlayStoreReview()
    }

    private companion object {
        const val TAG_RENRONIX = "TAG_RENRONIX"
    }
}
