/*
 * Draws a single-line, pill-shaped search input whose text comes from SearchFieldData, while each
 * edit is only passed to the caller through onValueChange. The field therefore shows new text only
 * after the caller supplies updated data. The decoration row holds a fixed search icon, the text
 * area with an optional fading placeholder, and a clear button that calls onClear.
 */
package search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import design.R
import spacer.HorizontalSpacer
import ui.typography.Typography

@Composable
fun SearchField(modifier: Modifier = Modifier, onValueChange: (String) -> Unit, onClear: () -> Unit, searchFieldData: SearchFieldData) {
    // Keyed on searchFieldData, so a new data object gives a fresh derived value; the same value
    // feeds both the displayed text and the clear button's visibility check.
    val inputValue by remember(searchFieldData) { derivedStateOf { searchFieldData.inputValue } }
    // The border comes before clip with the same 50 percent corner shape, so the outline follows
    // the rounded ends; background comes after clip, so its fill stays inside them.
    BasicTextField(
        modifier = modifier
            .fillMaxWidth()
            .border(BorderStroke(1.dp, colorResource(R.color.search_field_border)), RoundedCornerShape(50))
            .clip(RoundedCornerShape(50))
            .background(colorResource(R.color.search_field_background)),
        value = inputValue,
        textStyle = Typography.titleMedium.copy(color = colorResource(R.color.search_field_text)),
        onValueChange = { onValueChange(it) },
        singleLine = true,
        decorationBox = { innerTextField ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A fixed 48dp slot centres the 20dp icon and keeps the text from starting at the
                // rounded edge.
                Box(
                    modifier = Modifier.size(48.dp)
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_search),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp).align(Alignment.Center)
                    )
                }
                // weight(1f) gives the text area all width left over by the icon slot and the
                // optional clear button.
                Box(
                    modifier = Modifier.weight(1f)
                ) {
                    innerTextField()
                    // The placeholder is composed only when placeholderId is non-null and overlays
                    // the text in the same Box. Its visibility follows showPlaceholder, not the
                    // typed text. The call is fully qualified so the plain overload is used
                    // instead of the RowScope extension from the enclosing Row.
                    searchFieldData.placeholderId?.let { placeholderRes ->
                        androidx.compose.animation.AnimatedVisibility(
                            visible = searchFieldData.showPlaceholder,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            Text(
                                text = stringResource(placeholderRes),
                                style = Typography.titleMedium,
                                color = colorResource(R.color.search_field_placeholder)
                            )
                        }
                    }
                }
                // Clear button, only while there is input
                if (inputValue.isNotEmpty()) {
                    // The gap is added only together with the clear button.
                    HorizontalSpacer(8.dp)
                    // clip comes before clickable, so the press ripple is circular; the 48dp box
                    // gives the 12dp icon a larger touch area.
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .clip(CircleShape)
                            .clickable { onClear() }
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_clear),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp).align(Alignment.Center)
                        )
                    }
                }
            }
        }
    )
}
