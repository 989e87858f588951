/*
 * Hosts the notification overview screen as Compose content inside a fragment and turns the view
 * model's navigation events into an action: a deep link opened through the router, or a step up
 * the navigation graph. The router and view model are resolved lazily on first read, and the
 * notification modules are injected in onAttach, before onViewCreated first touches either one.
 * Events are observed from onViewCreated, and each resume records a screen view and notifies the
 * view model.
 */
package de.braletix.app.notification.ui.overview

import android.animation.LayoutTransition
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.extensions.observeBody
import app.layout2.OverviewRoute as NotificationOverviewScreen
import app.notification.ui.NavigationEvent as NotificationOverviewNavigation
import app.notification.ui.NotificationOverviewViewModel
import de.braletix.app.notification.injectNotificationModules
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class NotificationOverviewFragment : Fragment() {
    /**
     * SYNCHRONIZED mode means the router is resolved at most once, even if several threads read it
     * first at the same time.
     */
    private val deepLinkRouterLazy =
        inject<DeepLinkRouter>(deepLinkRouterQualifier(), mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val viewModelLazy =
        viewModel<NotificationOverviewViewModel>()

    /**
     * These getters read through the lazies, so neither dependency is resolved until first use,
     * after onAttach has injected the modules.
     */
    private val deepLinkRouter get() = deepLinkRouterLazy.value
    private val viewModel: NotificationOverviewViewModel get() = viewModelLazy.value

    private fun onNavigate(event: NotificationOverviewNavigation) {
        when (event) {
            is NotificationOverviewNavigation.Link -> deepLinkRouter.openDeepLink(
                currentActivity = activity,
                deepLink = event.url
            )

            NotificationOverviewNavigation.NavigationBack -> {
                // navigateUp moves to the parent destination of the current navigation graph
                // entry.
                val controller = findNavController()
                controller.navigateUp()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs after super.onAttach, so the modules are loaded before the view model or
        // router lazies are first read.
        injectNotificationModules()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Turning off parent hierarchy animation keeps the container's layout transition from
        // animating its ancestors when this view is added. If the container or its transition is
        // null, nothing happens.
        container?.layoutTransition?.setAnimateParentHierarchy(false)
        return ComposeView(requireContext()).apply {
            // With this strategy the composition is disposed when the view tree lifecycle is
            // destroyed, not when the view is detached, so it lasts as long as the fragment's
            // view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { NotificationOverviewScreen() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeBody(viewModel.events, ::onNavigate)

        // back pressed handler
        setBackPressedHandler { viewModel.onRetryClicked() }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from another screen, so each visit logs
        // one screen view.
        trackScreenView("notification_overview")
        viewModel.onViewCreated()
    }
}
