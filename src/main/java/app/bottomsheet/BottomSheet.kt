/*
 * Renders an inquiry form as the content of a modal bottom sheet: a progress bar above a scrolling
 * column that draws each form item by its subtype, followed by a call-to-action button. All data
 * is read from state.value, so the content follows each new InquiryFormState, and every user
 * action goes back up through onEvent. One software-keyboard controller is shared: tapping empty
 * space in the column hides the keyboard, many item composables get it, and the button hides it
 * before sending CloseClick.
 */
package app.bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.gateway.model.InquiryItemModel
import app.inquiry.InquiryAction
import app.inquiry.InquiryFormState
import app.inquiry2.InquiryProgressBar
import app.modifier.withContentState
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf
import com.google.accompanist.insets.rememberInsetsPaddingValues
import ui.button.Button

@OptIn(ExperimentalAnimationApi::class, ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
fun BottomSheet(
    bottomSheetState: ModalBottomSheetState,
    onEvent: (InquiryAction) -> Unit,
    state: State<InquiryFormState>
) {
    // Remembered so the scroll position survives recomposition when the form state changes.
    val scrollState = rememberScrollState()
    val keyboardController = LocalSoftwareKeyboardController.current

    Column {
        // Kept outside the scrolling column, so the progress bar stays in place while the form
        // scrolls under it.
        InquiryProgressBar(state.value.inquiryProgress)

        // Modifier order matters here: the insets padding comes after verticalScroll, so it pads
        // the scrolled content rather than the viewport, and the last items and button can still
        // scroll clear of the keyboard.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .composed {
                    // Pads the content for the IME and the navigation bars
                    val ime = LocalWindowInsets.current.ime
                    // Both are read inside composed, so the padding updates when the keyboard
                    // opens or closes.
                    val navigationBars = LocalWindowInsets.current.navigationBars
                    // Keyed on both inset objects, so the combined type is rebuilt only when
                    // either of them changes, not on every recomposition.
                    val insets = remember(ime, navigationBars) {
                        // Combines the IME and navigation-bar insets into one inset type, so one
                        // padding modifier handles both.
                        derivedWindowInsetsTypeOf(ime, navigationBars)
                    }
                    padding(
                        rememberInsetsPaddingValues(
                            insets,
                            applyStart = true,
                            applyEnd = true,
                            applyBottom = true
                        )
                    )
                }
                .composed {
                    // A remembered interaction source and a null indication give a click target
                    // with no ripple. Its only effect is hiding the keyboard when the user taps
                    // the form outside a field.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { keyboardController?.hide() }
                }
                .withContentState(state.value.isTablet)
        ) {
            // Items are drawn in list order. Each subtype has its own composable, and items whose
            // isVisible is false are skipped.
            state.value.formItems.forEach { item ->
                when (item) {
                    is InquiryItemModel.InquiryTypeItemModel -> {
                        // Only this subtype stays in composition and animates its visibility: it
                        // expands on show, and it shrinks and fades on hide. The other subtypes
                        // appear or vanish at once.
                        AnimatedVisibility(
                            visible = item.isVisible,
                            enter = expandVertically(),
                            exit = shrinkVertically() + fadeOut()
                        ) {
                            ItemCard(
                                itemModel = item
                            )
                        }
                    }
                    is InquiryItemModel.InquiryDescriptionItemModel -> {
                        if (item.isVisible) {
                            // This is the only branch that gets the bottom sheet state.
                            AttachmentBottomSheet(
                                item = item,
                                bottomSheetState = bottomSheetState,
                                keyboardController = keyboardController,
                                onEvent = onEvent
                            )
                        }
                    }
                    is InquiryItemModel.InquiryProjectTypeItemModel -> {
                        if (item.isVisible) {
                            ItemCard(
                                item = item,
                                keyboardController = keyboardController,
                                onEvent = onEvent
                            )
                        }
                    }
                    is InquiryItemModel.InquiryMultipleChoiceItemModel -> {
                        if (item.isVisible) {
                            ItemCard(
                                item = item,
                                keyboardController = keyboardController,
                                onEvent = onEvent
                            )
                        }
                    }
                    is InquiryItemModel.InquirySingleChoiceItemModel -> {
                        if (item.isVisible) {
                            showItem(
                                item = item,
                                onEvent = onEvent
                            )
                        }
                    }
                    is InquiryItemModel.InquiryStoreSelectionItemModel -> {
                        if (item.isVisible) {
                            renderItem(
                                item = item,
                                onEvent = onEvent
                            )
                        }
                    }
                    is InquiryItemModel.InquiryTimeSlotItemModel -> {
                        if (item.isVisible) {
                            ItemRowWithMenu(
                                item = item,
                                keyboardController = keyboardController,
                                onEvent = onEvent
                            )
                        }
                    }
                }
            }
            // Placed after the items inside the scrolling column, so the button scrolls with the
            // form. It is enabled by isCtaEnabled, and it hides the keyboard before sending
            // CloseClick.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                enabled = state.value.isCtaEnabled,
                onClick = {
                    keyboardController?.hide()
                    onEvent(InquiryAction.InquiryClick.CloseClick)
                },
                text = state.value.ctaText
            )
        }
    }
}
