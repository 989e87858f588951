package advice.gateway

import advice.AdviceGatewayDirections
import advice.AdviceGatewayEvent
import advice.AdviceGatewayState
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
import deeplink.deepLinkQualifier
import effects.CollectEffect
import inquiry.R
import inquiry.loadInquiryModules
import modifier.screenContentPadding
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
fun AdviceGatewayScreenWrapper(
    title: String?,
    subtitle: String?,
    navController: NavController,
    text: String?,
    link: String?
) {
    loadInquiryModules()
    // Throws ClassCastException if this screen is hosted in a context that is not an Activity; the
    // deep-link router is given the Activity.
    val activity = LocalContext.current as Activity
    val deepLinkRouter = get<DeepLinkRouter>(deepLinkQualifier())
    // Koin passes these positionally, so the order link, text, title, subtitle must match the view
    // model's parameters. Keying remember on all four gives a new lambda only when one of them
    // changes.
    val parameters = remember(link, text, title, subtitle) {
        { parametersOf(link, text, title, subtitle) }
    }
    val viewModel = getViewModel<AdviceViewModel>(parameters = parameters)

    CollectEffect(viewModel.navigationEvents) { event ->
        when (event) {
            AdviceNavigationEvent.Back -> navController.navigateUp()
            is AdviceNavigationEvent.OpenDeepLink -> deepLinkRouter.open(activity, event.deepLink)
            // Both inquiry events lead to the same destination.
            AdviceNavigationEvent.OpenInquiryFromItem, AdviceNavigationEvent.OpenInquiry ->
                navController.navigateTo(AdviceGatewayDirections.toInquiry(), defaultNavOptions())
            AdviceNavigationEvent.OpenInquiryForm ->
                navController.navigateTo(AdviceGatewayDirections.toInquiryForm(), defaultNavOptions())
        }
    }

    // Fires on every resume, including returning from the inquiry screens or a deep link, not only
    // the first display.
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
        viewModel.handleEvent(AdviceGatewayEvent.Resumed)
    }

    showScaffold(viewModel.state.collectAsState(), viewModel::handleEvent)
}

@Composable
private fun showScaffold(state: State<AdviceGatewayState>, onBack: (AdviceGatewayEvent) -> Unit) {
    val statusBarColor = colorResource(StyleR.color.status_bar)
    val systemUiController = rememberSystemUiController()
    // SideEffect runs after every successful composition, so the status bar colour and dark icons
    // are reapplied on each recomposition.
    SideEffect {
        systemUiController.setStatusBarColor(statusBarColor, darkIcons = true)
    }
    AppScaffold(
        Modifier.composed {
            // composed lets the modifier call remember and read LocalWindowInsets inside
            // composition. applyTop = true adds top padding from the insets.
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
    LocalScrollStateObserver.current.observe(scrollState)
    Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
        state.value.ratingBanner?.let { renderItem(it, onEvent) }
        Column(modifier = Modifier.screenContentPadding()) {
            showItems(state.value.items, onEvent)
            VerticalSpacer(8.dp)
            // With an empty list neither the items nor the button are shown. showButton only
            // switches the button into its loading state.
            if (state.value.items.isNotEmpty()) {
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    progress = state.value.showButton,
                    onClick = { onEvent(AdviceGatewayEvent.LinkEvent.Dismissed) },
                    text = TextWrapper(R.string.advice_gateway_button)
                )
            }
            // The 32 dp gap is added only when a disclaimer exists.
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
