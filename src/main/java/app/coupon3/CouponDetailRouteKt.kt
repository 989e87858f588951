/*
 * Shows the coupon detail screen. The route gets a view model from Koin, collects its coupon state
 * as Compose state, and passes that state with the view model's event handler to the content. The
 * content sets a transparent status bar with dark icons, pads below the status bar, and shows a
 * toolbar whose back button sends BackEvent. It then hands the state and events on to
 * CouponDetailScreen.
 */
package app.coupon3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import app.raldator.CouponDetailEvent
import app.raldator.CouponDetailViewModel
import app.theme.compose.Surface
import app.loyalty.R
import app.text.TextWrapper
import app.theme.compose.Surface as ThemedSurface
import app.toolbar.Toolbar
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import de.braletix.app.loyalty.coupon.detail.CouponDetailState
import org.koin.androidx.compose.getViewModel

@Composable
fun CouponDetailContent(
    onEvent: (CouponDetailEvent) -> Unit,
    state: State<CouponDetailState>,
) {
    val systemUiController = rememberSystemUiController()
    // SideEffect runs after each successful composition, which keeps the system-bar call out of
    // composition itself.
    SideEffect {
        systemUiController.setStatusBarColor(Color.Transparent, darkIcons = true)
    }
    // Surface and ThemedSurface are the same function imported under two names; here it gets
    // topBar and content slots.
    Surface(
        modifier = Modifier.composed(factory = ComposedInsetsModifier),
        topBar = {
            Toolbar(
                showNavigation = true,
                onNavigationClick = { onEvent(CouponDetailEvent.BackEvent) },
                title = TextWrapper(R.string.coupon_detail_title),
            )
        },
        content = {
            CouponDetailScreen(
                onEvent = onEvent,
                state = state,
            )
        },
    )
}

@Composable
fun CouponDetailRoute() {
    // getViewModel resolves the view model through Koin for the current owner.
    val viewModel = getViewModel<CouponDetailViewModel>()
    ThemedSurface(
        content = {
            CouponDetailContent(
                onEvent = viewModel::onEvent,
                state = viewModel.couponState.collectAsState(),
            )
        },
    )
}
