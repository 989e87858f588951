/*
 * Shows the inquiry form as a screen with a top bar over a modal bottom sheet. InquiryFormScreen
 * fetches the view model from Koin, sends it an event on each lifecycle resume and turns its form
 * state flow into Compose State. ModalBottomSheetContent receives that State plus the view model's
 * onEvent, and user actions such as the back arrow flow back up through onEvent. One sheet state
 * object is shared by the sheet content and the screen body.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle.Event

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import de.braletix.app.style.compose.effect.OnLifecycleEvent

import app.inquiry.InquiryAction as InquiryFormEvent
import app.inquiry.InquiryFormState
import app.inquiry.InquiryFormViewModel

import org.koin.androidx.compose.getViewModel

import app.theme.compose.Surface as AppScaffold
import sheet.InquiryFormContent
import style.R
import app.toolbar.Toolbar as AppTopBar

@Composable
fun InquiryFormScreen() {
    val viewModel: InquiryFormViewModel = getViewModel()

    // Runs on every resume, not only the first, so coming back to this screen sends ClearInquiry
    // again.
    OnLifecycleEvent(event = Event.ON_RESUME) {
        viewModel.onEvent(InquiryFormEvent.ClearInquiry)
    }

    // The State object, not its value, is passed down, so .value is read inside the sheet and top
    // bar lambdas.
    val inquiryFormState = viewModel.getFormStateFlow().collectAsState()
    ModalBottomSheetContent(
        onEvent = viewModel::onEvent,
        inquiryFormState = inquiryFormState,
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ModalBottomSheetContent(
    onEvent: (InquiryFormEvent) -> Unit,
    inquiryFormState: State<InquiryFormState>,
) {
    // Starts hidden; the same state goes to InquiryFormContent and BottomSheet, so either can open
    // or close the sheet.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )
    val sheetBackgroundColor = colorResource(id = R.color.sheet_background)
    val systemUiController = rememberSystemUiController()
    // Tint the status bar with dark icons while this screen is shown
    SideEffect {
        // SideEffect reapplies this colour after each successful recomposition.
        systemUiController.setStatusBarColor(sheetBackgroundColor, darkIcons = true)
    }
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp),
        sheetContent = {
            InquiryFormContent(
                sheetState,
                inquiryFormState.value.bottomSheetItems,
                onEvent,
            )
        }
    ) {
        AppScaffold(
            Modifier.composed {
                // composed lets the composable insets call run per element; only top padding is
                // applied, so a 24dp status bar gives 24dp of top padding.
                padding(
                    rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.statusBars,
                        applyTop = true,
                    )
                )
            },
            topBar = {
                AppTopBar(
                    title = inquiryFormState.value.toolbarTitle,
                ) { onEvent(InquiryFormEvent.InquiryClick.BackClick) }
            },
        ) {
            BottomSheet(
                sheetState,
                onEvent,
                inquiryFormState,
            )
        }
    }
}
