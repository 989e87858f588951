/*
 * Builds the inquiry date screen. InquiryDateScreenWrapper gets the view model and deep link
 * router from Koin and collects the view model's navigation stream. It turns each event into a
 * NavController move or a deep link. It then hands the collected view state and the view model's
 * dispatch to InquiryDateContent. InquiryDateContent tints the status bar, pads for its inset, and
 * places a toolbar above InquiryDateBody. User actions go out through onEvent, and navigation
 * comes back through the view model.
 */
package app.home.sections

import android.app.Activity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.navigation.NavController
import androidx.navigation.navOptions
import effects.CollectEffect
import app.text.TextWrapper
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.events.CalendarAction
import app.events.InquiryDateViewModel
import app.events.InquiryDateViewState
import app.events.LinkAction
import app.events.ScreenFactory
import app.theme.compose.Surface as ThemedSurface
import navigation.navigateTo
import app.resources.ColorTokens
import app.di13.AppModules
import app.resources.StringIds
import app.di13.ViewIds
import app.toolbar.Toolbar
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel

@Composable
fun InquiryDateContent(
    state: State<InquiryDateViewState>,
    onEvent: (CalendarAction) -> Unit
) {
    // colorResource is composable, so the color is read during composition; SideEffect cannot call
    // it.
    val backgroundMain = colorResource(ColorTokens.main)
    val systemUiController = rememberSystemUiController()
    // SideEffect runs after each successful recomposition, so the status bar stays in step with
    // the main color. darkIcons = true asks for dark status bar icons.
    SideEffect {
        systemUiController.setStatusBarColor(backgroundMain, darkIcons = true)
    }
    ThemedSurface(
        // Only the top status bar inset is applied as padding
        modifier = Modifier.composed {
            // composed is needed because LocalWindowInsets and rememberInsetsPaddingValues must be
            // read inside a composition, which a plain Modifier chain cannot do.
            padding(
                rememberInsetsPaddingValues(
                    insets = LocalWindowInsets.current.statusBars,
                    applyTop = true
                )
            )
        },
        topBar = {
            Toolbar(
                onNavigationClick = {
                    onEvent(CalendarAction.CalendarClick.Dismiss)
                },
                title = TextWrapper(StringIds.inquiryDateTitle),
            )
        },
        content = {
            InquiryDateBody(state, onEvent)
        }
    )
}



@Composable
fun InquiryDateScreenWrapper(navController: NavController) {
    // This call runs on each recomposition of the wrapper, before the Koin lookups below.
    AppModules.init()

    // CONTEXT + ACTIVITY
    val context = LocalContext.current
    // The cast requires the composition's context to be the Activity itself. The activity is
    // passed to openDeepLink below.
    val activity = context as Activity

    // VIEW MODEL
    val viewModel = getViewModel<InquiryDateViewModel>()

    // DEEPLINK ROUTER
    val deepLinkRouter: DeepLinkRouter =
        get(qualifier = deepLinkRouterQualifier)


    // NAVIGATION EVENTS
    CollectEffect(viewModel.navigation) { event ->
        when (event) {

            // Back pops only the top destination, and the Boolean that popBackStack returns is
            // ignored.
            LinkAction.Back ->
                navController.popBackStack()

            // Close opens a new screen from ScreenFactory.
            LinkAction.Close ->
                navController.navigateTo(
                    ScreenFactory.newScreen(),
                    navOptions {
                        // popUpTo without inclusive pops everything above the inquiry graph and
                        // keeps that graph's entry under the new screen.
                        popUpTo(ViewIds.inquiryGraph)
                    }
                )

            is LinkAction.Link ->
                deepLinkRouter.openDeepLink(activity, event.url)
        }
    }

    // UI
    InquiryDateContent(
        state = viewModel.viewState.collectAsState(),
        onEvent = viewModel::dispatch
    )}
