/*
 * Builds a Compose screen that gets an AdviceViewModel from Koin using four route arguments, turns
 * its navigation events into navigation or deep-link calls, and draws its UI state.
 * AdviceGatewayScreen sets up the view model and its effects. It then passes the collected state
 * and the view model's onEvent to showScaffold, which styles the status bar and adds the toolbar,
 * and on to showContent, which lays out the scrolling body. Every user action goes back through
 * that one callback, and the view model answers through navigationFlow and uiStateFlow.
 */
package advice.gateway

import advice.AdviceActions.ActionFactory as AdviceGatewayDirections
import advice.ScreenEvent as AdviceGatewayEvent
import advice.AdviceState as AdviceGatewayState
import advice.AdviceNavigationEvent
import advice.AdviceViewModel
import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import ui.button.AppButton as PrimaryButton
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import de.braletix.app.style.compose.effect.OnLifecycleEvent
import app.deeplink3.DeepLinkRouter
import app.deeplink3.AppModule.deepLinkQualifier
import effects.CollectEffect
import inquiry.R
import app.di13.init as loadInquiryModules
import app.ui.animation.screenPadding as screenContentPadding
import navigation.defaultNavOptions
import navigation.navigateTo
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import app.theme.compose.Surface as AppScaffold
import scrolling.LocalScrollStateObserver
import spacer.VerticalSpacer
import style.R as StyleR
import app.text.TextWrapper
import app.toolbar.Toolbar
import ui.typography.Typography as AppTypography

@Composable
fun AdviceGatewayScreen(
    description: String?,
    issueType: String?,
    navController: NavController,
    source: String?,
    subject: String?
) {
    // Runs on every recomposition of this function, before the Koin lookups below.
    loadInquiryModules()
    // The cast throws if the composition's context is not an Activity itself, for example a
    // wrapper around one.
    val activity = LocalContext.current as Activity
    val deepLinkRouter = get<DeepLinkRouter>(deepLinkQualifier())
    // Koin passes these positionally, so the order subject, source, description, issueType must
    // match the view model's parameters. Keying remember on all four gives a new lambda only when
    // one of them changes.
    val parameters = remember(subject, source, description, issueType) {
        { parametersOf(subject, source, description, issueType) }
    }
    // If a view model is already stored for the current owner, that instance is returned and the
    // parameters lambda is not called, so changed arguments do not reach it.
    val viewModel = getViewModel<AdviceViewModel>(parameters = parameters)

    CollectEffect(viewModel.navigationFlow) { event ->
        when (event) {
            // Leaves the screen by popping back rather than going to a new destination.
            AdviceNavigationEvent.ShowHelp -> navController.navigateUp()
            is AdviceNavigationEvent.Link -> deepLinkRouter.openDeepLink(activity, event.url)
            // The call and message choices lead to the inquiry form (their type is in the draft), the
            // store choice to the solution gateway.
            AdviceNavigationEvent.Close, AdviceNavigationEvent.Share ->
                navController.navigateTo(AdviceGatewayDirections.createEmpty(), defaultNavOptions())
            // Done goes to the destination from create(), while Close and Share go to
            // createEmpty(). Both use the same default options.
            AdviceNavigationEvent.Done ->
                navController.navigateTo(AdviceGatewayDirections.create(), defaultNavOptions())
        }
    }

    // Fires on every resume, including the first one and each return from another destination or
    // an opened deep link. Each time, a Back event reaches the view model.
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
        viewModel.onEvent(AdviceGatewayEvent.Back)
    }

    // Passing the State rather than its value lets the child composables read state.value
    // themselves and recompose when it changes.
    showScaffold(viewModel.uiStateFlow.collectAsState(), viewModel::onEvent)
}

@Composable
private fun showScaffold(state: State<AdviceGatewayState>, onBack: (AdviceGatewayEvent) -> Unit) {
    val statusBarColor = colorResource(StyleR.color.status_bar)
    val systemUiController = rememberSystemUiController()
    // SideEffect runs after each successful composition, so the status bar color is applied again
    // whenever showScaffold recomposes.
    SideEffect {
        systemUiController.setStatusBarColor(statusBarColor, darkIcons = true)
    }
    AppScaffold(
        Modifier.composed {
            // composed lets the insets padding be remembered inside a modifier. The top padding
            // equals the status bar height, so content does not sit under the colored bar.
            padding(rememberInsetsPaddingValues(LocalWindowInsets.current.statusBars, applyTop = true))
        },
        {
            Toolbar(
                title = TextWrapper(R.string.advice_gateway_title),
                onNavigationClick = { onBack(AdviceGatewayEvent.LinkEvent.Open) }
            )
        }
    ) {
        showContent(state, onBack)
    }
}

@Composable
private fun showContent(state: State<AdviceGatewayState>, onEvent: (AdviceGatewayEvent) -> Unit) {
    val scrollState = rememberScrollState()
    // Registers this column's scroll state with whatever observer the composition local provides.
    LocalScrollStateObserver.current.observe(scrollState)
    Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
        // The rating is drawn above the padded column, and only when it is non-null.
        state.value.rating?.let { renderItem(it, onEvent) }
        Column(modifier = Modifier.screenContentPadding()) {
            ItemCardList(state.value.options, onEvent)
            VerticalSpacer(8.dp)
            // With an empty list neither the items nor the button are shown. The button is enabled
            // once an option is selected.
            if (state.value.options.isNotEmpty()) {
                // Clicking sends LinkEvent.Dismissed, and the enabled flag follows the state's
                // changed value.
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = state.value.changed,
                    onClick = { onEvent(AdviceGatewayEvent.LinkEvent.Dismissed) },
                    text = TextWrapper(R.string.advice_gateway_button)
                )
            }
            // The disclaimer comes last, after a 32 dp gap, and only when it is non-null. It shows
            // even when the options list is empty.
            state.value.disclaimer?.let { disclaimer ->
                VerticalSpacer(32.dp)
                Text(
                    text = disclaimer.text,
                    modifier = Modifier,
                    color = colorResource(StyleR.color.text_secondary),
                    style = AppTypography.caption
                )
            }
        }
    }
}
