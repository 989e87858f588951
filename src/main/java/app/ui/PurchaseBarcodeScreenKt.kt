/*
 * Connects the purchase barcode view model to its Compose screen. The wrapper gets a deep link
 * router, a brightness helper and the view model (built with the purchase id) from Koin. It dims
 * the screen while the screen is resumed and resets the brightness on pause. One-off navigation
 * effects from the view model either pop the back stack or open a URL. Otherwise, the UI state is
 * rendered inside a surface with a close toolbar, and UI events are sent back to the view model.
 */
package app.ui

import android.app.Activity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import purchase.barcode.BarcodeNavigation as PurchaseBarcodeEffect
import purchase.barcode.BarcodeEvent as PurchaseBarcodeEvent
import purchase.barcode.BarcodeUiState as PurchaseBarcodeUiState
import purchase.barcode.PurchaseBarcodeViewModel
import app.display.ScreenBrightness
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import de.braletix.app.style.compose.effect.OnLifecycleEvent
import app.deeplink3.AppModule as BarcodeScreenKeys
import app.deeplink3.DeepLinkRouter
import app.di15.ServiceKeys
import effects.CollectEffect as EventCollector
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import app.di19.AppModules
import res.R
import androidx.navigation.NavController
import app.theme.compose.Surface
import app.toolbar.Toolbar
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

@Composable
private fun barcodeScreenContent(
	uiState: State<PurchaseBarcodeUiState>,
	onEvent: (PurchaseBarcodeEvent) -> Unit
) {
	// The padding is built inside composed because rememberInsetsPaddingValues must run during
	// composition. It keeps the content below the status bar.
	Surface(
		Modifier.composed {
			padding(rememberInsetsPaddingValues(LocalWindowInsets.current.statusBars, applyTop = true))
		},
		{
			// Tapping the close icon sends Back to the view model, not to the NavController
			// directly; navigation only happens when a Back effect comes out.
			Toolbar(
				navigationIcon = ImageVector.vectorResource(R.drawable.ic_close),
				onNavigationClick = { onEvent(PurchaseBarcodeEvent.Action.Back) }
			)
		}
	) {
		barcodeBody(uiState, onEvent)
	}
}

@Composable
fun PurchaseBarcodeScreenWrapper(
	navController: NavController,
	purchaseId: String
) {
	AppModules.getAppModule()
	// The cast requires the composable to be hosted directly in an Activity context. Any other
	// Context type throws ClassCastException.
	val activity = LocalContext.current as Activity
	val deepLinkRouter = get<DeepLinkRouter>(BarcodeScreenKeys.deepLinkQualifier())
	val screenBrightness = get<ScreenBrightness>(ServiceKeys.screenBrightnessQualifier)
	// The purchaseId is passed as a Koin definition parameter, so the view model receives it when
	// it is created.
	val viewModel = getViewModel<PurchaseBarcodeViewModel>(parameters = { parametersOf(purchaseId) })
	// Dimming on resume and resetting on pause pairs the two calls, so brightness is restored
	// whenever the screen leaves the foreground.
	OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
		screenBrightness.dimScreen(activity)
	}
	OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) {
		screenBrightness.resetBrightness(activity)
	}
	EventCollector(viewModel.effects) { effect ->
		when (effect) {
			// The when covers both effect types and only reacts to them; state is not touched
			// here.
			PurchaseBarcodeEffect.Back -> navController.popBackStack()
			is PurchaseBarcodeEffect.Link -> deepLinkRouter.openDeepLink(activity, effect.url)
		}
	}
	// collectAsState hands the body a State, so reading its value recomposes when the view model
	// emits new UI state.
	barcodeScreenContent(
		uiState = viewModel.uiState.collectAsState(),
		onEvent = viewModel::onEvent
	)
}
