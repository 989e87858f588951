/*
 * Hosts the inquiry-send screen: the wrapper gets a deep-link router and an InquirySendViewModel
 * from Koin, maps the view model's navigation events onto NavController or router calls, and hands
 * its state and event handler to a private screen. State flows in as a State collected from
 * uiStateFlow, and user actions flow back out through onEvent.
 */
package app.shop.animation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import de.braletix.app.style.compose.effect.OnLifecycleEvent
import app.inquiry3.InquiryAction as InquirySendEvent
import app.inquiry3.InquirySendState
import app.inquiry3.InquirySendViewModel
import app.inquiry3.MapEvent
import app.toolbar.Toolbar
import effects.CollectEffect as LaunchNavigationCollectorEffect
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import app.di13.AppColors
import app.di13.AppModules
import app.di13.ViewIds
import app.theme.compose.Surface as ScreenScaffold
import app.deeplink3.AppModule
import app.deeplink3.DeepLinkRouter

@Composable
fun InquirySendScreenWrapper(navController: NavController, initialWidth: Float) {

    AppModules.init()
    // The cast throws ClassCastException if this composable is hosted by a context that is not an
    // Activity.
    val context = LocalContext.current as Activity

    val viewModelScope = AppModule.routerQualifier()
    val router: DeepLinkRouter = get(qualifier = viewModelScope)

    // initialWidth is passed as a Koin parameter.
    val viewModel = getViewModel<InquirySendViewModel>(parameters = { parametersOf(initialWidth) })

    LaunchNavigationCollectorEffect(viewModel.navigationEvents)
    { event ->
        when (event) {
            is MapEvent.Link -> router.openDeepLink(context, event.url)
            MapEvent.Dismiss -> navController.popBackStack()
            MapEvent.ShowMap -> navController.popBackStack(ViewIds.startDestination, true)
            MapEvent.Refresh -> {
                // Removes the send destination (inclusive) before navigating, so going back from
                // confirmation does not return to this screen.
                navController.popBackStack(ViewIds.sendDestination, true)
                navController.navigate(ViewIds.confirmationDestination)
            }
        }
    }

    // Runs on every resume, not only the first one, so onSendClicked may be called more than once.
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
        viewModel.onSendClicked()
    }
    val state: State<InquirySendState> = viewModel.uiStateFlow.collectAsState()

    InquirySendScreen(viewModel::onEvent, state)
}

@Composable
private fun InquirySendScreen(
   onEvent: (InquirySendEvent) -> Unit,
   state: State<InquirySendState>
) {
   val statusBarColor = colorResource(AppColors.statusBar)
   val systemUiController = rememberSystemUiController()
   // SideEffect runs after each successful composition, so the status bar color is applied again
   // whenever this recomposes.
   SideEffect {
      systemUiController.setStatusBarColor(statusBarColor, darkIcons = true)
   }

   ScreenScaffold(
      Modifier.composed(factory = ContentPaddingModifier),
      {
         // state.value is read inside this lambda, so a change to the toolbar title recomposes
         // this block.
         val toolbarTitle = state.value.toolbarTitle
         Toolbar(
            title = toolbarTitle,
            onNavigationClick = { onEvent(InquirySendEvent.Dismiss) }
         )
      }
   ) {
      Content(onEvent, state)
   }

}
