/*
 * Hosts the sales screen, which combines a data-bound layout with two Compose areas: a floating
 * call-out button and a top toolbar, both drawn from the view model's uiState. User actions go to
 * the view model, which emits navigation events that are turned into deep links. The view model's
 * badgeCount stream is used to scroll the container. One impression tracker is shared by the
 * scroll listener and the Compose content. initShop must run in onAttach, before the lazy view
 * model and router are first read.
 */
package de.braletix.app.shop.ui.sales

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.callout.CallOutButton
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import de.braletix.app.shop.R
import app.ui.binding4.DetailBinding as FragmentSalesBinding
import app.di.shop.initShop
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.DeepLinks
import app.deeplink3.AppModule.deepLinkQualifier as navigatorQualifier
import app.deeplink2.DeepLink as SalesNavigation
import app.deeplink2.SalesViewModel
import app.extensions.observeBody
import impression.ImpressionScrollListener
import impression.ImpressionTracker
import impression.LocalImpressionTracker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.refresh.Refreshable
import style.R as StyleR
import app.text.TextWrapper as TextResource
import theme.AppTheme
import app.toolbar.Toolbar as ActionToolbar
import app.toolbar.ToolbarAction
import ui.scroll.addOnScrollChangedListener

class SalesFragment : Fragment(R.layout.fragment_sales), Refreshable {

    /**
     * Bound lazily through requireView, so it can only be read from onViewCreated onward.
     */
    private val binding: FragmentSalesBinding by viewBinding { FragmentSalesBinding.bind(requireView()) }

    private val navigator: DeepLinkRouter by inject(navigatorQualifier())

    /**
     * Both the container's scroll listener and the toolbar composables (through
     * LocalImpressionTracker) use this same tracker.
     */
    private val impressionTracker = ImpressionTracker()
    private val viewModel: SalesViewModel by viewModel()

    /**
     * Data is reloaded on every resume, not just on first creation, so returning to the screen
     * refreshes it.
     */
    override fun onResume() {
        super.onResume()

        trackScreenView("sales")
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties the layout's bindings to the view lifecycle rather than the fragment's, which can
        // outlive its view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        setupMainContent()
        setupHeader()

        // The listener is bound to the view lifecycle, so scroll changes reach the tracker only
        // while the view exists.
        binding.scrollContainer.addOnScrollChangedListener(viewLifecycleOwner, ImpressionScrollListener(binding.scrollContainer, impressionTracker))

        observeBody(viewModel.navigation, ::onNavigate)
        // Each emitted badgeCount value is used as a vertical pixel offset; for example, 300
        // smooth-scrolls the container to y = 300 at x = 0.
        observeBody(viewModel.badgeCount, ::onScrollToPosition)
    }

    /**
     * Every navigation case becomes a deep link opened through the injected router on the host
     * activity.
     */
    private fun onNavigate(navigation: SalesNavigation) {
        when (navigation) {
            is SalesNavigation.Link -> navigator.openDeepLink(activity, navigation.url)
            SalesNavigation.OpenNotifications -> navigator.openDeepLink(activity, "example-deeplink://inbox/notifications")
            is SalesNavigation.PermissionCheck -> {
                // The permission-check link carries the event's encoded referrer and tracking
                // prefix.
                val link = DeepLinks.permissionCheckLink(navigation.encodedReferrer, navigation.trackingPrefix)
                navigator.openDeepLink(activity, link)
            }
            SalesNavigation.OpenProfile -> navigator.openDeepLink(activity, "example-deeplink://profile")
            is SalesNavigation.Shop ->
                navigator.openDeepLink(activity, DeepLinks.webPageLink(navigation.url))
        }
    }

    private fun onScrollToPosition(position: Int) {
        binding.scrollContainer.smoothScrollTo(0, position)
    }

    private fun setupHeader() {
            // The composition is disposed when the view is destroyed, so it never outlives the
            // view it draws into.
            binding.composeHeader.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            binding.composeHeader.setContent {
                val uiState = viewModel.uiState.collectAsState()
                // derivedStateOf lets the button observe only callOutFabState, so uiState changes
                // that leave it unchanged do not trigger recomposition through it.
                val callOutFabState = remember(uiState) { derivedStateOf { uiState.value.callOutFabState } }

                CallOutButton(onClick = { viewModel.openLoyaltyCard() },
                              state = callOutFabState)
            }
    }

    private fun setupMainContent() {
        binding.composeFooter.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        binding.composeFooter.setContent {
            val color = colorResource(R.color.status_bar)
            val systemUiController = rememberSystemUiController()
            val uiState = viewModel.uiState.collectAsState()

            // The lambda is remembered per controller and color so SideEffect gets a stable
            // instance; it sets the status bar color with dark icons after each successful
            // composition.
            val sideEffect = remember(systemUiController, color) {
                { systemUiController.setStatusBarColor(color, true) }
            }

            SideEffect(sideEffect)

            CompositionLocalProvider(LocalImpressionTracker provides impressionTracker) {
                // Supplies LocalWindowInsets, which the modifier below reads for the status bar
                // padding.
                ProvideWindowInsets {
                    AppTheme {
                        // Top inset padding only, plus a small end margin
                        val modifier = Modifier
                            .composed { padding(rememberInsetsPaddingValues(LocalWindowInsets.current.statusBars, applyTop = true)) }
                            .padding(end = 8.dp)

                        // The first action shows a badge when isNotificationBadgeVisible is set
                        // and opens the profile; the second opens the store.
                        ActionToolbar(
                            modifier,
                            listOf(ToolbarAction.BorderIconAction(R.drawable.ic_checkout, StyleR.string.checkout, uiState.value.isNotificationBadgeVisible) { viewModel.openProfile() },
                                   ToolbarAction.BorderIconAction(R.drawable.ic_back, StyleR.string.back) { viewModel.openStore() }),
                            false,
                            title = TextResource(R.string.sales))
                    }
                }
            }
        }
    }

    /**
     * Clearing the badge count is the only work a refresh does on this screen.
     */
    override fun refresh() {
        viewModel.clearBadgeCount()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs here because onAttach comes before onViewCreated and onResume, where the
        // lazily injected view model and router are first read.
        initShop()
    }
}
