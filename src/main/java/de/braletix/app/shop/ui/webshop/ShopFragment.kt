/*
 * Hosts a web shop in a WebView driven by ShopViewModel, with a Compose toolbar above it. In
 * onViewCreated the fragment subscribes to several view-model LiveData streams and routes each
 * event to the WebView, the swipe-refresh layout, an animated call-out, a progress dialog, the
 * navigation controller or the deep-link router. Before it leaves for a deep link, the WebView
 * state is saved into a Bundle and handed to the view model. RestoreState actions later put a
 * Bundle back into the WebView, and closing the shop clears the stored state.
 */
package de.braletix.app.shop.ui.webshop

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.animation.PivotAnimator
import app.binding.setVisible
import app.cookie.ShopCookieManager as WebCookieManager
import app.deeplink3.DeepLinkRouter
import app.deeplink3.DeepLinks
import app.deeplink3.IntentNavigator
import app.deeplink3.AppModule.routerQualifier
import app.navigation3.cookieManagerQualifier
import app.di.shop.initShop
import app.dialog.DialogVisibilityController
import app.extensions.observeAction
import app.extensions.observeBody
import app.net.headers.HttpHeader
import app.di15.httpHeaderQualifier as userAgentQualifier
import app.progress.ui.ProgressDialogFragment
import app.ui.extensions.setRefreshColors
import app.text.TextWrapper as TextResource
import app.toolbar.Toolbar as TopBar
import app.toolbar.ToolbarAction
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.material.composethemeadapter.MdcTheme
import de.braletix.app.shop.R
import de.braletix.app.shop.databinding.FragmentShopBinding
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import shop.ShopAction as ShopNavigation
import shop.ShopFragmentArgs
import shop.ShopViewModel
import shop.ShopWebViewClient

class ShopFragment : Fragment(R.layout.fragment_shop) {

  private companion object

  /**
   * Supplies shopUrl, which becomes the only parameter passed to the view model.
   */
  private val argsModel: ShopFragmentArgs by navArgs()
  /**
   * Built from requireView(), so it is usable only while the fragment has a view, from
   * onViewCreated until the view is destroyed.
   */
  private val binding: FragmentShopBinding by viewBinding { FragmentShopBinding.bind(requireView()) }
  /**
   * One animator is shared by show and hide, so cancel() in onShowExpertCallOut can stop whichever
   * animation is still running.
   */
  private val expertCallOutController: PivotAnimator by lazy { PivotAnimator() }
  private val navigator: DeepLinkRouter by inject(routerQualifier())
  private val userAgentProvider: HttpHeader by inject(userAgentQualifier)
  /**
   * The parameter block runs only when the view model is first created, which is when
   * argsModel.shopUrl is read.
   */
  private val viewModel: ShopViewModel by viewModel {
    val url = argsModel.shopUrl
    parametersOf(url)
  }
  /**
   * Resolved eagerly when the fragment is constructed, unlike the lazily injected fields above.
   */
  private val cookieManager: WebCookieManager = get(cookieManagerQualifier)

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Runs before onViewCreated, where the navigator, userAgentProvider and viewModel are first
    // accessed.
    initShop()
    setHasOptionsMenu(true)
  }

  override fun onStart() {
    super.onStart()
    trackScreenView("shop")
    // Runs on every start, including when the user returns from a deep-link destination.
    viewModel.updateUrlAndNavigate()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.apply {
      viewModel = this@ShopFragment.viewModel
      // Uses the view lifecycle so data-bound LiveData stops updating once the view is destroyed.
      lifecycleOwner = viewLifecycleOwner
    }
    ProgressDialogFragment.register(childFragmentManager, viewModel)
    setupCompose()
    setupWebView()
    binding.refreshLayout.apply {
      setRefreshColors()
      // A pull-to-refresh only notifies the view model; the spinner is cleared later by
      // onPageLoadingFinished.
      setOnRefreshListener { viewModel.onRetry() }
    }
    observeBody(viewModel.navigationEventsLive, ::onNavigate)
    observeBody(viewModel.eventsLive, ::onActionChanged)
    observeAction(viewModel.refreshTriggerLive, ::onPageLoadingFinished)
    observeBody(viewModel.showCallOutLive, ::onShowExpertCallOut)
    observeAction(viewModel.reloadTriggerLive, ::onSwipeRefresh)
    // The controller shows or hides the progress dialog in the child fragment manager under this
    // tag, following interactionLive.
    observeBody(viewModel.interactionLive,
        DialogVisibilityController(ProgressDialogFragment::class, childFragmentManager,
            "TAG_PROGRESS_DIALOG_SHOP"))
    observeBody(viewModel.isInquiryEnabled, ::showDivider)

    // Back presses go to the view model, which decides whether to emit Back, Close or another
    // action.
    setBackPressedHandler { viewModel.onDismissDialog() }
  }

  /**
   * Every branch that leaves for a deep link first saves the WebView state; Close and Back with no
   * history go through closeShop instead.
   */
  private fun onNavigate(action: ShopNavigation) {
    when (action) {
      is ShopNavigation.CustomTab -> activity?.let { activity ->
        IntentNavigator.openCustomTab(activity, action.url)
      }
      is ShopNavigation.ExternalBrowser -> activity?.let { activity ->
        IntentNavigator.openInExternalBrowser(activity, action.url)
      }
      ShopNavigation.Close -> closeShop()
      ShopNavigation.Back -> {
        // go back in the WebView navigation history if possible, otherwise close the shop
        with(binding.webView) {
          if (canGoBack()) goBack()
          else closeShop()
        }
      }
      is ShopNavigation.Link -> {
        // Saving before navigating lets the WebView page and its history be restored when the user
        // comes back.
        saveWebState()
        navigator.openDeepLink(activity, action.url)
      }
      ShopNavigation.Dismiss -> {
        saveWebState()
        // The route is fixed here, not taken from the action.
        navigator.openDeepLink(activity, "obi-deeplink://inbox/notifications")
      }
      ShopNavigation.Refresh -> {
        saveWebState()
        navigator.openDeepLink(activity, "obi-deeplink://profile")
      }
      is ShopNavigation.InquiryLink -> {
        saveWebState()
        // The deep link is built from the action's source and subject.
        val deepLink = DeepLinks.inquirySubjectSourceLink(action.source, action.subject)
        navigator.openDeepLink(activity, deepLink)
      }
    }
  }

  /**
   * Applies WebView commands from the view model: a fresh URL load, or a restore from a Bundle
   * saved earlier by saveWebState.
   */
  private fun onActionChanged(action: WebViewAction) {
    when (action) {
      is WebViewAction.LoadUrl -> binding.webView.loadUrl(action.url)
      is WebViewAction.RestoreState -> binding.webView.restoreState(action.state)
    }
  }

  private fun onPageLoadingFinished() {
    binding.refreshLayout.isRefreshing = false
  }

  /**
   * Shows/hides the expert call-out.
   */
  private fun onShowExpertCallOut(showCallOut: Boolean) {
    // Cancel first so a running animation does not fight the new show or hide.
    expertCallOutController.cancel()
    val calloutView = binding.expertFab.expertCallOut
    if (showCallOut) {
      expertCallOutController.show(calloutView, PivotAnimator.Pivot.Start)
    } else {
      expertCallOutController.hide(calloutView, PivotAnimator.Pivot.Start)
    }
  }

  /**
   * Triggers the shop to reload
   */
  private fun onSwipeRefresh() {
    binding.webView.reload()
  }

  private fun closeShop() {
    // The view-model cleanup runs before navigateUp, while the fragment is still attached.
    viewModel.setStoreIdWorker()
    viewModel.clearWebViewState()
    findNavController().navigateUp()
  }

  private fun saveWebState() {
    // Fills a fresh Bundle through WebView.saveState and passes it to the view model.
    Bundle().let { it ->
      binding.webView.saveState(it)
      viewModel.saveWebViewState(it)
    }
  }


  /**
   * Defines how the webView will be loaded and makes the necessary configuration for accessing the
   * web content.
   */
  @SuppressLint("SetJavaScriptEnabled")
  private fun setupWebView() {
    // Allow third party cookies
    cookieManager.setAcceptCookie(true)
    // Third-party cookies are allowed per WebView, so this call needs the concrete binding.webView
    // instance.
    cookieManager.setAcceptThirdPartyCookies(binding.webView, true)
    binding.webView.apply {
      settings.apply {
        domStorageEnabled = true
        javaScriptEnabled = true
        // The user agent is replaced by the injected header value.
        userAgentString = userAgentProvider.value
      }
      // Each scroll reports its vertical offset to onCartCountChanged.
      setScrollCallback { _, scrollY -> viewModel.onCartCountChanged(scrollY) }
      // The client gets the view model, so page events from the WebView reach it.
      webViewClient = ShopWebViewClient(viewModel)
    }
  }

  private fun setupCompose() {
    binding.composeView.apply {
      // Disposes the composition when the view lifecycle is destroyed, matching the binding's
      // lifetime.
      setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
      )
      setContent {
        val statusBarColor = colorResource(R.color.shop_status_bar)
        val systemUiController = rememberSystemUiController()
        // Collecting the state recomposes the toolbar whenever it changes, for example to toggle
        // the notification badge.
        val state = viewModel.state.collectAsState()
        // SideEffect runs after every successful composition, so the status bar colour is set
        // again on each recomposition.
        SideEffect {
          systemUiController.setStatusBarColor(statusBarColor, darkIcons = true)
        }
        ProvideWindowInsets {
          MdcTheme {
            TopBar(
              Modifier
                .composed {
                  // composed lets the insets padding remember values inside the composition: top
                  // padding equals the status bar height, then 8 dp is added at the end.
                  padding(
                    rememberInsetsPaddingValues(
                      LocalWindowInsets.current.statusBars,
                      applyTop = true
                    )
                  )
                }
                .padding(end = 8.dp),
              listOf(
                ToolbarAction.BorderIconAction(
                  icon = R.drawable.ic_shop_action_primary,
                  isBadgeVisible = state.value.isNotificationBadgeVisible,
                  contentDescription = R.string.shop_action_primary,
                  onAction = { viewModel.onPrimaryActionClicked() }
                ),
                ToolbarAction.BorderIconAction(
                  icon = R.drawable.ic_shop_action_secondary,
                  contentDescription = R.string.shop_action_secondary,
                  onAction = { viewModel.onSecondaryActionClicked() }
                )
              ),
              true,
              Icons.Filled.Close,
              TextResource(R.string.shop_title)
            ) { closeShop() }
          }
        }
      }
    }
  }

  /**
   * Follows isInquiryEnabled, so the divider is visible only while inquiries are enabled.
   */
  private fun showDivider(visible: Boolean) {
    binding.divider.setVisible(visible)
  }
}
