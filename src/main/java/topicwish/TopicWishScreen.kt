/*
 * Shows the care plan's topic wish form: a description, a text field, a continue button and a skip
 * link. TopicWishWrapper gets the view model and the deep link router from Koin and turns
 * navigation events into a back step or deep links. It hands the collected state and the event
 * handler to TopicWishScreen. TopicWishScreen only reads that state and reports every tap and text
 * change as a CarePlanEvent, so the logic stays in the view model.
 */
package topicwish

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.careplan.event.CarePlanEvent
import app.careplan.event.CarePlanTopicWishState
import app.careplan.event.CarePlanTopicWishViewModel
import app.careplan.event.LinkEvent
import app.deeplink3.AppModule
import app.deeplink3.DeepLinkRouter
import app.di12.AppModules
import app.info.StatusContent
import app.text.TextWrapper
import app.theme.compose.Surface as AppScaffold
import app.toolbar.Toolbar
import app.ui.animation.screenPadding
import app.ui.spacer.spacerHeight
import de.braletix.app.R
import effects.collectEffect
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel
import ui.button.AppButton
import ui.button.LinkButton
import ui.typography.Typography

@Composable
fun TopicWishWrapper(
    navController: NavController
) {
    // Runs ahead of the Koin lookups below, on each composition of the wrapper.
    AppModules.initialize()
    // The cast throws if the composition's context is not an Activity.
    val context = LocalContext.current as Activity
    val deepLinkRouter = get<DeepLinkRouter>(AppModule.routerQualifier())
    val focusManager = LocalFocusManager.current

    // getViewModel scopes the instance to the nearest view model store owner, so recompositions
    // get the same view model.
    val viewModel = getViewModel<CarePlanTopicWishViewModel>()

    viewModel.navigationFlow.collectEffect { link ->
        when (link) {
            // Cancel leaves by popping the nav back stack. Every other link goes through the deep
            // link router with the activity as context.
            LinkEvent.CancelLink -> navController.popBackStack()
            // Sent only when the care plan is switched off; leaves for the home tab as the other
            // care screens do.
            LinkEvent.ConfirmLink -> deepLinkRouter.openDeepLink(context, "obi-deeplink://discover")
            is LinkEvent.InquiryLink -> deepLinkRouter.openDeepLink(context, link.source)
            is LinkEvent.Link -> deepLinkRouter.openDeepLink(context, link.url)
        }
    }

    // The send starts: the keyboard goes away.
    viewModel.sendFlow.collectEffect { focusManager.clearFocus() }

    // Passing the State rather than its value lets TopicWishScreen read it where needed. Each new
    // uiState value recomposes those readers.
    TopicWishScreen(viewModel.uiState.collectAsState(), viewModel::onEvent)
}

/**
 * Stateless: it only renders the state and reports each interaction through onEvent.
 */
@Composable
fun TopicWishScreen(
    state: State<CarePlanTopicWishState>,
    onEvent: (CarePlanEvent) -> Unit
) {
    AppScaffold(
        topBar = {
            Toolbar(
                title = TextWrapper(R.string.care_topic_wish_title),
                onNavigationClick = { onEvent(CarePlanEvent.ClickEvent.BackClick) }
            )
        }
    ) {
        StatusContent(onEvent = onEvent, state = state.value.progressState) {
            Column(modifier = Modifier.fillMaxSize().screenPadding()) {
                Text(
                    text = stringResource(R.string.care_topic_wish_description),
                    style = Typography.bodyLarge
                )
                spacerHeight(16.dp)
                // The field shows only state.value.topicWish, so typed text appears once the view
                // model writes the TextChange back into the state.
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = state.value.topicWish,
                    onValueChange = { onEvent(CarePlanEvent.TextEvent.TextChange(it)) },
                    label = { Text(stringResource(R.string.care_topic_wish_hint)) }
                )
                spacerHeight(24.dp)
                // AppButton also ignores clicks while isButtonInProgress is set, whatever
                // isButtonEnabled says.
                AppButton(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = state.value.isButtonEnabled,
                    progress = state.value.isButtonInProgress,
                    onClick = { onEvent(CarePlanEvent.ClickEvent.ContinueClick) },
                    text = TextWrapper(R.string.care_topic_wish_continue)
                )
                // The default PRIMARY style draws the link text in orange.
                LinkButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = TextWrapper(R.string.care_topic_wish_skip),
                    onClick = { onEvent(CarePlanEvent.ClickEvent.SkipClick) }
                )
            }
        }
    }
}
