/*
 * Renders a scrollable customer card screen from a `CardViewState` held in a Compose `State`,
 * wrapping everything in `StatusContent` so the shown progress state sits around the card.
 * `CardContent` optionally shows a hint, then branches on the card state to draw an activated card
 * (a barcode, the card number and the holder's details) or a deactivated card (a message and an
 * optional button), and ends with a row of action buttons. Both card variants share
 * `CardContainer`, which sizes the card and stacks the status image and logo badge beneath the
 * variant's own content. All user interaction is reported upward as `CardAction` values through
 * the single `onEvent` callback.
 */
package app.card

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.barcode.BarcodeView
import ui.button.AppButton
import ui.button.ButtonStyle
import di.ColorIds
import cardresources.IconIds
import di.StringIds
import designsystem.CatchViewColors
import di.CatchViewDrawables
import designsystem.CatchViewStrings
import hints.ParticipatingStoresHint
import htmltext.HtmlText
import indicators.CardStatusIndicator
import app.ui.banner.IconTextRow as ButtonsRow
import app.info.StatusContent
import spacer.VerticalSpacer
import app.text.TextWrapper as TextResource
import app.ui.util.resolveText
import ui.typography.Typography as AppTypography

@Composable
internal fun CardContent(
    isCardLarger: Boolean,
    isVisible: Boolean,
    onEvent: (CardAction) -> Unit,
    state: State<CardViewState>,
) {
    // Remembered so the scroll position survives recompositions caused by new values in `state`.
    val scrollState = rememberScrollState()
    StatusContent(
        onEvent = onEvent,
        state = state.value.progressState,
    ) {
        Column(
            modifier = Modifier
                .testTag("customerCardContent")
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            // The hint block needs both a non-null hint and the `showHint` flag; if either fails,
            // neither its spacers nor the hint are emitted.
            val showHint = state.value.hint != null && state.value.showHint
            if (showHint) {
                VerticalSpacer(24.dp)
                AnimatedVisibility(visible = showHint) {
                    // Read again into a local because `state.value` is a getter, so only a local
                    // can be smart-cast to non-null for the call below.
                    val hint = state.value.hint
                    if (hint != null) {
                        ParticipatingStoresHint(
                            Modifier.padding(horizontal = 16.dp),
                            hint,
                            onEvent,
                        )
                    }
                }
                VerticalSpacer(8.dp)
            }
            VerticalSpacer(24.dp)
            // Any card state other than activated or deactivated draws no card, but the
            // surrounding spacers and the action buttons are still shown.
            when (state.value.itemModel.cardState) {
                is CardItemModel.CardState.ActivatedState -> {
                    ActivatedCard(
                        isLarger = isCardLarger,
                        isVisible = isVisible,
                        state = state,
                    )
                }

                is CardItemModel.CardState.DeactivatedState -> {
                    DeactivatedCard(
                        isLarger = isCardLarger,
                        isVisible = isVisible,
                        onEvent = onEvent,
                        state = state,
                    )
                }

                else -> {}
            }
            VerticalSpacer(32.dp)
            CardActions(onEvent, state.value.showIxreRelButton)
        }
    }
}

@Composable
private fun DeactivatedCard(
    isLarger: Boolean,
    isVisible: Boolean,
    onEvent: (CardAction) -> Unit,
    state: State<CardViewState>,
) {
    // The cast relies on being called only from the deactivated branch of `CardContent`; any other
    // state would throw a `ClassCastException`.
    val cardModel = state.value.itemModel.cardState as CardItemModel.CardState.DeactivatedState
    // `backgroundColor` is a color resource id, resolved later by `colorResource` inside
    // `CardContainer`.
    val background = state.value.itemModel.backgroundColor

    CardContainer(background, isLarger, isVisible) {
        // Fixed height so the deactivated message is centred vertically in a card of constant
        // size, whatever the text length.
        Box(
            modifier = Modifier
                .height(357.dp)
                .fillMaxWidth()
        ) {
            Column(modifier = Modifier.align(Alignment.Center)) {
                Text(
                    text = cardModel.title,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = colorResource(CatchViewColors.accent),
                    textAlign = TextAlign.Center,
                    style = AppTypography.body,
                )
                VerticalSpacer(8.dp)
                HtmlText(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    text = resolveText(cardModel.description),
                    gravity = 1,
                    onUrlClick = { onEvent(CardAction.LinkClick(it)) },
                )
                VerticalSpacer(56.dp)
                // A link takes precedence over the employee-card retry button; with neither, no
                // button is shown.
                if (cardModel.link != null) {
                    // Copied to a local so the click lambda captures a non-null value.
                    val link = cardModel.link
                    AppButton(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        onClick = { onEvent(CardAction.RegisterClick(link.url)) },
                        style = ButtonStyle.fromRawValue(link.style.rawValue),
                        text = TextResource(CatchViewStrings.linkButton, arrayOf(link.title)),
                    )
                } else if (cardModel.isEmployeeCard) {
                    AppButton(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        onClick = { onEvent(CardAction.Retry) },
                        style = ButtonStyle.WHITE,
                        text = TextResource(StringIds.deactivatedButton),
                    )
                }
            }
        }
    }
}

@Composable
private fun ActivatedCard(
    isLarger: Boolean,
    isVisible: Boolean,
    state: State<CardViewState>,
) {
    val cardModel = state.value.itemModel.cardState as CardItemModel.CardState.ActivatedState
    val background = state.value.itemModel.backgroundColor
    // Inversion swaps the palette: when enabled, the barcode panel is `barcodeDark` with
    // `barcodeLight` text; otherwise it is `barcodeLight` with `barcodeText` text.
    val primaryInverted =
        if (cardModel.isColorInversionEnabled) ColorIds.barcodeDark else ColorIds.barcodeLight
    val secondaryInverted =
        if (cardModel.isColorInversionEnabled) ColorIds.barcodeLight else ColorIds.barcodeText
    CardContainer(background, isLarger, isVisible) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Modifier order matters here: the 16dp top padding comes before the background, so it
            // is empty space, while the later padding sits inside the coloured badge.
            Text(
                text = resolveText(cardModel.discountText),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 16.dp)
                    .background(colorResource(CatchViewColors.accent))
                    .padding(start = 8.dp, top = 5.dp, end = 8.dp, bottom = 5.dp)
                    .testTag("customerCardDiscount"),
                color = colorResource(cardModel.discountTextColor),
                style = AppTypography.title,
            )
            // All content is pushed 82dp down because the container `Box` stacks the status image
            // and logo badge at the top-left of the same area.
            Column(modifier = Modifier.padding(top = 82.dp)) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(4.dp))
                        .background(colorResource(primaryInverted))
                ) {
                    Column(modifier = Modifier.align(Alignment.Center)) {
                        VerticalSpacer(16.dp)
                        // The factory creates the `BarcodeView` once, and `update` runs again on
                        // recomposition, so a new `cardId` is pushed into the existing view.
                        AndroidView(
                            factory = ::BarcodeView,
                            modifier = Modifier
                                .height(102.dp)
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp),
                            update = { it.setBarcode(cardModel.cardId) },
                        )
                        VerticalSpacer(16.dp)
                        Text(
                            text = cardModel.formattedCardId ?: "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("customerCardNumber"),
                            color = colorResource(secondaryInverted),
                            textAlign = TextAlign.Center,
                            style = AppTypography.body,
                        )
                        // The status indicator and its spacer appear only when fraud detection is
                        // flagged visible.
                        if (cardModel.isFraudDetectionVisible) {
                            VerticalSpacer(16.dp)
                            CardStatusIndicator(
                                Modifier
                                    .padding(horizontal = 20.dp)
                                    .height(8.dp)
                                    .fillMaxWidth()
                            )
                        }
                        VerticalSpacer(16.dp)
                    }
                }
                VerticalSpacer(16.dp)
                // Holder name and customer number are centred in the card's column beneath the
                // barcode panel.
                Text(
                    text = cardModel.userName,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 24.dp)
                        .testTag("customerCardUserName"),
                    color = colorResource(CatchViewColors.accent),
                    textAlign = TextAlign.Center,
                    style = AppTypography.body,
                )
                Text(
                    text = cardModel.customerNumber,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = colorResource(CatchViewColors.accent),
                    textAlign = TextAlign.Center,
                    style = AppTypography.body,
                )
                VerticalSpacer(16.dp)
            }
        }
    }
}

@Composable
private fun CardContainer(
    background: Int,
    isLarger: Boolean,
    isVisible: Boolean,
    content: @Composable () -> Unit,
) {
    // The tag marks the whole card area, shared by both card variants.
    Column(
        modifier = Modifier
            .testTag("customerCard")
            .fillMaxWidth()
    ) {
        // Fixed width centered card, otherwise full width with side padding
        val cardModifier = if (isVisible) {
            Modifier
                .align(Alignment.CenterHorizontally)
                .width(480.dp)
        } else {
            Modifier.padding(horizontal = 16.dp)
        }
        // Clipping before the background gives rounded corners, and the border is drawn with the
        // same 4dp shape so its outline matches the clip.
        Box(
            modifier = cardModifier
                .clip(RoundedCornerShape(4.dp))
                .background(colorResource(background))
                .border(
                    BorderStroke(1.dp, colorResource(ColorIds.outline)),
                    RoundedCornerShape(4.dp),
                )
        ) {
            // `Box` draws children in order, so the status image is at the bottom, the logo badge
            // above it and the variant content on top; `isLarger` selects the active or inactive
            // status image.
            ActivationIcon(isLarger)
            CardIcon()
            content()
        }
    }
}

@Composable
private fun CardActions(
    onEvent: (CardAction) -> Unit,
    showExpand: Boolean,
) {
    // The first row is always shown and sends `Collapse` when clicked; the tag string lets UI
    // tests find it.
    ButtonsRow(
        IconIds.howItWorks,
        StringIds.howItWorks,
        "customerCardHowItWorks",
    ) { onEvent.invoke(CardAction.Collapse) }
    // The second row, with a divider above it, appears only when `showIxreRelButton` is true and
    // sends `Expand`.
    if (showExpand) {
        Divider(color = colorResource(ColorIds.outline))
        ButtonsRow(
            IconIds.ixreRel,
            StringIds.ixreRel,
            "customerCardIxreRel",
        ) { onEvent.invoke(CardAction.Expand) }
    }
}

@Composable
private fun ActivationIcon(isActive: Boolean) {
    // Picks the drawable by flag; the image is decorative, so it has no content description.
    val value = if (isActive) CatchViewDrawables.statusActive else CatchViewDrawables.statusInactive
    // Fixed at 343dp wide, so it does not stretch with the 480dp or padded full-width card.
    Image(
        painter = painterResource(value),
        contentDescription = null,
        modifier = Modifier.width(343.dp),
    )
}

@Composable
private fun CardIcon() {
    // A 32dp high accent strip placed 16dp from the top, at the same offset as the discount badge
    // on the opposite side.
    Box(
        modifier = Modifier
            .padding(top = 16.dp)
            .height(32.dp)
            .background(colorResource(CatchViewColors.accent))
    ) {
        // The logo is 11dp high and centred in the strip, with 8dp horizontal padding that sets
        // the strip's width.
        Image(
            painter = painterResource(CatchViewDrawables.cardLogo),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
                .align(Alignment.Center)
                .height(11.dp),
        )
    }
}
