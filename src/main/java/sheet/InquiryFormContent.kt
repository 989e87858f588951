/*
 * Draws a column of tappable rows, one per menu item, each with the item's icon and resolved
 * title. A tap starts hiding the sheet in a coroutine scope tied to this composable and reports
 * the item's click event straight away, without waiting for the hide animation to finish.
 */
package sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.util.resolveText
import kotlinx.coroutines.launch
import r40.BottomSheetMenuItem
import ui.typography.Typography

/** The inquiry form's bottom sheet menu: one row per item; a tap hides the sheet and reports the item's event. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T> InquiryFormContent(
    sheetState: ModalBottomSheetState,
    items: List<BottomSheetMenuItem<T>>,
    onEvent: (T) -> Unit,
) {
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        items.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // hide() suspends while the sheet animates, so it runs in the remembered
                        // scope; onEvent below is called at once, before the sheet has closed.
                        scope.launch { sheetState.hide() }
                        onEvent(item.clickEvent)
                    }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a null content description, accessibility services skip the icon and read
                // only the title.
                Icon(painterResource(item.drawableStart), contentDescription = null, modifier = Modifier.size(24.dp))
                Text(text = resolveText(item.title), modifier = Modifier.padding(start = 16.dp), style = Typography.body)
            }
        }
    }
}
