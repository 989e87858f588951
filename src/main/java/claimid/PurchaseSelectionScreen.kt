/*
 * Renders a bordered prompt asking whether a purchase was made, with two radio-style options and
 * an error message below. PurchaseSelectionContent reads a PurchasedSelectionState and hands each
 * option its selected flag and colors through OptionButton, keeping no state of its own. A tap on
 * either option only reports true or false through onHasPurchaseSelected, so the caller must
 * supply a new state before the selection shows. When the state carries an error, the border and
 * the unselected radio outlines switch to the error color and an animated error text appears.
 */
package claimid

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.R

import viewconfig.ViewConfigurationWrapper as CustomViewConfiguration

import spacer.HorizontalSpacer
import spacer.VerticalSpacer

import ui.typography.Typography as AppTypography

/**
 * The shown answer and error flag come only from state, so the caller owns both and must update
 * them on each callback.
 */
@Composable
internal fun PurchaseSelectionContent(
    onHasPurchaseSelected: (Boolean) -> Unit,
    state: PurchasedSelectionState,
) {
    val errorContent = state.hasError
    // With hasError true, the border and the unselected radio outlines both use the error color,
    // while a selected radio keeps its own selected color.
    val borderColorId = if (errorContent) R.color.purchase_selection_error else R.color.purchase_selection_border
    val buttonColorId = if (errorContent) R.color.purchase_selection_error else R.color.purchase_selection_radio_unselected
    Column(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        // The border is drawn before the padding, so it outlines the full width while the image
        // and text sit 16 dp inside it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, colorResource(borderColorId), RoundedCornerShape(4.dp))
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(colorResource(R.color.purchase_selection_background))
        ) {
            Image(
                modifier = Modifier.padding(top = 16.dp),
                painter = painterResource(id = R.drawable.purchase_selection_question),
                contentDescription = null,
            )

            HorizontalSpacer(16.dp)

            Column {
                VerticalSpacer(16.dp)

                Text(
                    color = colorResource(R.color.purchase_selection_text),
                    overflow = TextOverflow.Ellipsis,
                    style = AppTypography.body,
                    text = stringResource(R.string.purchase_selection_message),
                    modifier = Modifier,
                    maxLines = 3,
                )

                VerticalSpacer(16.dp)

                Row {
                    // hasPurchased has three states: null leaves both options unselected, true
                    // selects this one and false selects the next, and comparing with == keeps
                    // null from selecting either.
                    OptionButton(
                        onClick = { onHasPurchaseSelected(true) },
                        buttonColor = buttonColorId,
                        backgroundTint = state.hasPurchased == true,
                        textId = R.string.purchase_selection_option_true,
                        testTag = "hasPurchasedTrue"
                    )

                    HorizontalSpacer(32.dp)

                    OptionButton(
                        onClick = { onHasPurchaseSelected(false) },
                        buttonColor = buttonColorId,
                        backgroundTint = state.hasPurchased == false,
                        textId = R.string.purchase_selection_option_false,
                        testTag = "hasPurchasedFalse"
                    )
                }

                VerticalSpacer(16.dp)
            }
        }
    }

    // This is emitted after the outer Column, not inside it, so its position and horizontal
    // padding depend on the caller's layout; it animates in and out whenever hasError changes.
    AnimatedVisibility(visible = errorContent) {
        Text(
            text = stringResource(R.string.purchase_selection_error),
            color = colorResource(R.color.purchase_selection_error),
            style = AppTypography.body,
        )
    }
}

/**
 * backgroundTint is the selected flag shared by the row and the radio button, and buttonColor only
 * colors the radio while it is unselected.
 */
@Composable
private fun OptionButton(
    onClick: () -> Unit, @ColorRes buttonColor: Int, backgroundTint: Boolean,
    @StringRes textId: Int, testTag: String
) {
    // The whole row selects the option, without a ripple
    Row(
        modifier = Modifier.composed {
            // Modifier.composed gives this modifier a composition scope, so remember can keep one
            // interaction source per option across recompositions.
            selectable(
                selected = backgroundTint,
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() },
            )
        }
    ) {
        // Only the radio button receives the wrapped view configuration; the row's selectable
        // modifier and the label keep the current one.
        CompositionLocalProvider(
            LocalViewConfiguration provides CustomViewConfiguration(LocalViewConfiguration.current),
        ) {
            // The radio has its own onClick, so a tap landing on it reaches the same callback as a
            // tap elsewhere in the row.
            RadioButton(
                modifier = Modifier.testTag(testTag),
                colors = RadioButtonDefaults.colors(
                    selectedColor = colorResource(R.color.purchase_selection_radio_selected),
                    unselectedColor = colorResource(buttonColor),
                ),
                selected = backgroundTint,
                onClick = { onClick() },
            )
        }

        HorizontalSpacer(8.dp)

        // The label is centered against the radio button because the row sets no vertical
        // alignment of its own.
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            color = colorResource(R.color.purchase_selection_text),
            style = AppTypography.body,
            text = stringResource(textId),
        )
    }
}
