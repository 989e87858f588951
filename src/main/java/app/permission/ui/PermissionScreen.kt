/*
 * Draws one step of an inquiry flow that asks for permissions. It shows a progress bar, a title,
 * one row per permission item and a continue button. Everything shown comes from the passed State,
 * and this code never changes that state. Each user action goes back through onEvent: tapping a
 * row or its checkbox sends PermissionChange with that row's item, and the button sends
 * PermissionNavigation.Continue.
 */
package app.permission.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.inquiry2.InquiryProgressBar
import app.ui.spacer.spacerHeight
import app.ui.spacer.spacerWidth
import app.inquiry.action.InquiryPermissionAction
import de.braletix.app.inquiry.ui.permission.InquiryPermissionState
import resources.R
import ui.button.Button
import ui.typography.Typography
import app.text.TextWrapper
import viewconfig.ViewConfigurationWrapper

/**
 * The parameter is a State and state.value is read during composition, so any new
 * InquiryPermissionState makes this function recompose with the new items and button state.
 */
@Composable
fun RenderPermissions(
    onEvent: (InquiryPermissionAction) -> Unit,
    state: State<InquiryPermissionState>
) {
    Column {
        InquiryProgressBar(state.value.inquiryProgress)
        spacerHeight(24.dp)
        Text(
            text = stringResource(R.string.inquiry_permission_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = colorResource(R.color.text_primary),
            style = Typography.titleLarge
        )
        spacerHeight(24.dp)
        // Rows appear in list order. The index check draws dividers only between rows. A single
        // item gets no divider, and an empty list draws no rows, so the title is followed directly
        // by the button.
        state.value.permissions.forEachIndexed { index, item ->
            if (index > 0) {
                // The 16dp horizontal inset matches the start padding of the row icons.
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = colorResource(R.color.divider)
                )
            }
            // The whole row is clickable and sends the same action as the checkbox, so the handler
            // decides the new checked value for either kind of tap.
            Row(
                modifier = Modifier.composed {
                    clickable(
                        indication = ripple(bounded = true),
                        interactionSource = remember { MutableInteractionSource() },
                        enabled = true,
                        onClick = { onEvent(InquiryPermissionAction.PermissionChange(item)) }
                    )
                },
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The icon is decorative, with a null contentDescription; the title and subtitle
                // texts carry the meaning.
                Image(
                    painter = painterResource(item.icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 14.dp)
                        .size(24.dp)
                )
                spacerWidth(16.dp)
                // Weight 1f gives the text column all width left after the fixed 24dp icon and the
                // trailing control, so long titles wrap instead of pushing the control out of the
                // row.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    spacerHeight(16.dp)
                    Text(
                        text = stringResource(item.title),
                        modifier = Modifier,
                        color = colorResource(R.color.text_primary),
                        style = Typography.titleMedium
                    )
                    spacerHeight(4.dp)
                    Text(
                        text = stringResource(item.subtitle),
                        modifier = Modifier,
                        color = colorResource(R.color.text_primary),
                        style = Typography.bodyMedium
                    )
                    spacerHeight(16.dp)
                }
                // Checked items show a check mark instead of a checkbox
                if (item.isChecked) {
                    // This check image has no click handler of its own, but the row's clickable
                    // still covers it. Tapping a checked row therefore still sends
                    // PermissionChange for that item.
                    Image(
                        painter = painterResource(R.drawable.ic_check),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 16.dp, top = 14.dp, end = 16.dp)
                            .size(24.dp)
                    )
                } else {
                    // Only this Checkbox sees the ViewConfigurationWrapper built from the current
                    // LocalViewConfiguration; the rest of the screen keeps the unwrapped value.
                    CompositionLocalProvider(
                        LocalViewConfiguration provides ViewConfigurationWrapper(LocalViewConfiguration.current)
                    ) {
                        Checkbox(
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                            checked = item.isChecked,
                            colors = CheckboxDefaults.colors(
                                checkedColor = colorResource(R.color.checkbox_checked),
                                disabledColor = colorResource(R.color.checkbox_disabled),
                                uncheckedColor = colorResource(R.color.checkbox_unchecked)
                            ),
                            onCheckedChange = { onEvent(InquiryPermissionAction.PermissionChange(item)) }
                        )
                    }
                }
            }
        }
        // The button stays disabled until isButtonEnabled in the state becomes true, so Continue
        // can only be sent when the state allows it.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            text = TextWrapper(R.string.inquiry_permission_continue),
            enabled = state.value.isButtonEnabled,
            onClick = { onEvent(InquiryPermissionAction.PermissionNavigation.Continue) }
        )
    }
}
