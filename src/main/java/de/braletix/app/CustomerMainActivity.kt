/*
 * Hosts the main navigation graph under a Compose bottom bar and turns incoming intents into
 * navigation. A deep link is read from a VIEW intent's data or from a parsed push payload and
 * handed to the view model. Links that the view model emits back go to the injected router, which
 * calls back into popUpTo or navigateTo here. The lazy navHost and the lateinit binding both
 * depend on setContentView running first in onCreate, so nothing may touch them earlier.
 */
package de.braletix.app

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.awareness.AwarenessDialog
import base.BaseActivity
import bottomnav.BottomNavigationBar
import app.binding.offline.OfflineBannerBinding
import de.braletix.app.data.push.model.PushPayload
import app.deeplink3.UpdateUrlHolder
import appmodule.AppModule
import deeplink.DeepLinkNavigator
import app.deeplink3.DeepLinkRouter
import app.deeplink3.DeepLinkSupporter
import app.deeplink3.IntentNavigator
import app.dialog.DialogVisibilityController
import app.ui.extensions.makeEdgeToEdge
import app.extensions.findFragment
import app.extensions.observeOwner
import feedback.dialog.FeedbackDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import parsing.PushPayloadParser
import qualifiers.PushParserKey
import app.refresh.Refreshable
import routing.NavDeepLinks
import theme.AppTheme
import timber.log.Timber
import views.visible

class CustomerMainActivity : BaseActivity(), DeepLinkNavigator {
    private companion object {
        /**
         * These four items drive both the tabs shown in the bar and the destinations on which the
         * bar is visible.
         */
        val bottomItems = listOf(
            BottomNavigationItem.HOME,
            BottomNavigationItem.TIPS,
            BottomNavigationItem.EXPERT,
            BottomNavigationItem.SALES
        )
    }

    private val linkResolver: UpdateUrlHolder by inject(AppModule.updateUrlHolderKey)
    private val deepLinkRouter: DeepLinkRouter by inject(AppModule.deepLinkRouterKey)
    private val featureFlags: DeepLinkSupporter by inject(AppModule.deepLinkSupporterKey)
    /**
     * This is built at construction but reads binding only when it fires, which happens after
     * registration in onCreate, once binding is assigned.
     */
    private val destinationListener = createDestinationListener()

    /**
     * This is lazy because the controller can be found only after setContentView has inflated
     * navHostMain.
     */
    private val navHost by lazy { Navigation.findNavController(this, R.id.navHostMain) }
    private val pushParser: PushPayloadParser by inject(PushParserKey)
    private val mainViewModel by viewModel<CustomerMainViewModel>()

    private lateinit var binding: OfflineBannerBinding

    /**
     * Only a DefaultPushPayload yields a URL. Another payload type, a missing target or a missing
     * "payload" extra gives null.
     */
    private fun extractPayloadUrl(intent: Intent): String? {
        val string = intent.extras?.getString("payload") ?: return null
        val result = pushParser.parse(string)
        return (result as? PushPayload.DefaultPushPayload)
            ?.target
            ?.url
    }

    /**
     * An ACTION_VIEW intent's data takes precedence. A non-VIEW intent, or a VIEW intent with no
     * data, falls back to the push payload.
     */
    private fun getDeepLinkUri(intent: Intent): String? =
        if (intent.action == Intent.ACTION_VIEW) {
            intent.data?.toString()
        } else {
            null
        } ?: extractPayloadUrl(intent)

    private fun handleIntent(intent: Intent?) {
        // The URI is routed through the view model rather than navigated here, so a null intent or
        // an intent without a link does nothing.
        val uri = intent?.let(::getDeepLinkUri) ?: return
        mainViewModel.onDeepLink(uri)
    }

    private fun showDeepLinkError(deepLink: String) {
        Timber.e("Could not resolve deeplink: $deepLink")

        // If deep links are supported, the user sees a pending notice. Otherwise the dialog offers
        // the soft-update URL.
        IntentNavigator.openAwarenessDialogs(
            context = this,
            awareness = listOf(
                if (featureFlags.supportsDeepLinks) {
                    AwarenessDialog.Pending
                } else {
                    AwarenessDialog.FeatureRequiresSoftUpdate(linkResolver.getUpdateUrl())
                }
            )
        )
    }

    /**
     * The bar shows only on the four tab destinations, so navigating to any other destination id
     * hides it.
     */
    private fun createDestinationListener() = NavController.OnDestinationChangedListener { _, destination, _ ->
        binding.composeView.visible = bottomItems.any { item -> item.id == destination.id }
    }

    private fun onDeepLink(deepLink: String) {
        deepLinkRouter.openDeepLink(this, deepLink)
    }

    /**
     * This refreshes the visible, resumed Refreshable fragment. When no fragment matches, the safe
     * cast yields null and the call is skipped.
     */
    private fun onTabReselected() {
        (supportFragmentManager.findFragment(true) { fragment ->
            Refreshable::class.isInstance(fragment) && fragment.isVisible &&
                fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        } as? Refreshable)?.refresh()
    }

    private fun registerDestinationListener() {
        navHost.addOnDestinationChangedListener(destinationListener)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves exactly like Back.
        onBackPressed()
        return true
    }

    override fun popUpTo(deepLink: String, inclusive: Boolean) {
        // If no destination matches the link, this falls back to popping a single entry so the
        // call still moves back.
        val destination = NavDeepLinks.findByDeepLink(navHost, deepLink)

        if (destination != null) {
            navHost.popBackStack(destination.id, inclusive)
        } else {
            Timber.w("Can not popUp to [$deepLink]. No NavDestination matching the DeepLink.")
            navHost.popBackStack()
        }
    }

    override fun navigateTo(deepLink: String) {
        // Tab links reset the stack to home before opening the tab graph. "discover" pops home
        // inclusively and then navigates to the home graph again, giving a fresh home. The returns
        // skip generic URI navigation.
        when (deepLink) {
            "obi-deeplink://tips" -> {
                // Force to first tab
                navHost.popBackStack(R.id.navigation_home, false)
                navHost.navigate(R.id.nav_graph_tips)
                return
            }

            "obi-deeplink://discover" -> {
                // Force to first tab
                navHost.popBackStack(R.id.navigation_home, true)
                navHost.navigate(R.id.nav_graph_home)
                return
            }

            "obi-deeplink://sales/overview" -> {
                // Force to first tab
                navHost.popBackStack(R.id.navigation_home, false)
                navHost.navigate(R.id.nav_graph_sales)
                return
            }

            "obi-deeplink://expert" -> {
                // Force to first tab
                navHost.popBackStack(R.id.navigation_home, false)
                navHost.navigate(R.id.nav_graph_expert)
                return
            }
        }

        // Any other link is resolved by the graph's deep-link matching.
        try {
            val uri = Uri.parse(deepLink)
            navHost.navigate(uri)
        } catch (e: IllegalArgumentException) { // No destination matches the deep link
            // navigate(Uri) throws IllegalArgumentException when no destination matches, so the
            // failure is shown as a dialog instead of a crash.
            showDeepLinkError(deepLink)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // This must run first, because the lazy navHost, the destination listener and the compose
        // view all depend on the inflated layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this
        binding.viewModel = mainViewModel

        FeedbackDialogFragment.show(supportFragmentManager, mainViewModel)

        with(window) {
            makeEdgeToEdge()
        }

        with(binding.composeView) {
            // Compositions are disposed with the activity rather than when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@CustomerMainActivity))
            setContent {
                AppTheme {
                    val expertBadge = mainViewModel.expertBadge.observeAsState()
                    val shoppingListBadge = mainViewModel.shoppingListBadge.observeAsState()
                    // This is seeded with the destination current at first composition, so the bar
                    // highlights correctly before any change event arrives.
                    val currentDestination = remember { mutableStateOf(navHost.currentDestination) }
                    // Keying on navHost ties the listener to this controller, and onDispose
                    // removes it so a disposed composition stops receiving updates.
                    DisposableEffect(navHost) {
                        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                            currentDestination.value = destination
                        }
                        navHost.addOnDestinationChangedListener(listener)
                        onDispose {
                            navHost.removeOnDestinationChangedListener(listener)
                        }
                    }

                    BottomNavigationBar(
                        badgeExpert = expertBadge,
                        badgeSales = shoppingListBadge,
                        currentDestination = currentDestination,
                        items = bottomItems,
                        onTabReselect = this@CustomerMainActivity::onTabReselected,
                        onTabSelect = mainViewModel::onBottomNavigationItemSelected
                    )
                }
            }
        }

        // This is registered after binding is assigned, because the listener writes to
        // binding.composeView.
        registerDestinationListener()

        with(mainViewModel) {
            observeOwner(deepLink, this@CustomerMainActivity::onDeepLink)
            val controller =
                DialogVisibilityController<FeedbackDialogFragment>(
                    FeedbackDialogFragment::class,
                    supportFragmentManager,
                    "tag_call_feedback_dialog"
                )
            // feedbackDialog changes are passed to a controller that manages
            // FeedbackDialogFragment under a fixed fragment tag.
            observeOwner(feedbackDialog, controller)
        }

        // This handles the launching intent. Intents delivered while the activity is alive arrive
        // through onNewIntent.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just on creation.
        mainViewModel.activateNotifications()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener stops a destroyed activity's binding from being updated by the
        // controller.
        navHost.removeOnDestinationChangedListener(destinationListener)
    }
}
