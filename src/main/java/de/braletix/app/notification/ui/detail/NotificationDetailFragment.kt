/*
 * Shows one notification, chosen by the id in the navigation arguments, and routes its actions
 * either to a deep link or back up the navigation stack. The view model is obtained with Koin's
 * inject. reload runs on every resume, so the content is fetched again each time the screen comes
 * to the foreground. The notification modules are loaded in onAttach, which runs before the first
 * read of any injected property in onViewCreated or onResume. Back and toolbar home both call
 * navigateBack, and the actual navigation happens in onNavigate when the actions stream emits.
 */
package de.braletix.app.notification.ui.detail

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import de.braletix.app.notification.R
import de.braletix.app.notification.databinding.FragmentNotificationDetailBinding
import de.braletix.app.notification.injectNotificationModules
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.AppModule
import app.notifications.NotificationDetailFragmentArgs
import app.notifications.NotificationDetailViewModel
import app.notifications.NavigationTarget
import app.deeplink3.DeepLinkRouter
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ui.scroll.ScrollViewDividerListener
import ui.scroll.addOnScrollChangedListener
import app.ui.extensions.applyStatusBarStyle

class NotificationDetailFragment : Fragment(R.layout.fragment_notification_detail) {

    private val args: NotificationDetailFragmentArgs by navArgs()
    private val binding by viewBinding { FragmentNotificationDetailBinding.bind(requireView()) }

    /**
     * The router is looked up under the key returned by AppModule.getDeepLinkRouterKey.
     */
    private val deepLinkRouter by inject<DeepLinkRouter>(AppModule.getDeepLinkRouterKey())

    /**
     * This is resolved lazily with the notification id as its parameter, so its first access must
     * come after the modules are loaded in onAttach.
     */
    private val detailViewModel by inject<NotificationDetailViewModel> { parametersOf(args.notificationId) }

    override fun onResume() {
        super.onResume()
        trackScreenView("notification_detail")
        // This runs after trackScreenView on each resume, including the first one.
        detailViewModel.reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = detailViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        applyStatusBarStyle(binding.rootNotificationDetail, binding.toolbarContainer)

        val scrollView = binding.scrollView
        // The divider listener receives both the toolbar container and the scroll view it watches,
        // and it is registered with the view lifecycle owner.
        scrollView.addOnScrollChangedListener(
            viewLifecycleOwner,
            ScrollViewDividerListener(binding.toolbarContainer, scrollView)
        )

        // Actions from the view model are handled in onNavigate.
        observeBody(detailViewModel.actions, ::onNavigate)

        setBackPressedHandler { detailViewModel.navigateBack() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must run before detailViewModel or deepLinkRouter is first accessed.
        injectNotificationModules()
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                detailViewModel.navigateBack()
                // Returning true consumes home, while other items return false.
                true
            }

            else -> false
        }
    }

    private fun onNavigate(navigationTarget: NavigationTarget) {
        when (navigationTarget) {
            is NavigationTarget.Link -> deepLinkRouter.openDeepLink(activity, navigationTarget.url)
            // None means there is no link to open, so the screen navigates up instead.
            NavigationTarget.None -> findNavController().navigateUp()
        }
    }
}
