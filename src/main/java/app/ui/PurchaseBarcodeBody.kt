/*
 * Draws the purchase barcode screen in Compose. barcodeBody picks its output from the ViewState
 * inside BarcodeUiState and hands detail content to barcodeDetails, which lays out a vertically
 * scrolling column. Both share one onEvent callback, so the error card's events and every link
 * button reach the same handler.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.info.InformationCard
import app.info.showProgress
import app.ui.util.resolveText
import de.braletix.app.style.ui.barcode.BarcodeView
import purchase.barcode.BarcodeEvent
import purchase.barcode.BarcodeUiState
import purchase.barcode.PurchaseAction
import purchase.barcode.PurchaseSummary
import ui.state.ViewState
import ui.typography.Typography

/**
 * The barcode screen's body: progress while loading, the error card, or the purchase with its
 * receipt barcode; every link tap goes to [onEvent] as a LinkClick.
 */
@Composable
internal fun barcodeBody(uiState: State<BarcodeUiState>, onEvent: (BarcodeEvent) -> Unit) {
    // Reading uiState.value here subscribes this composable to the State, so setting a new
    // BarcodeUiState recomposes it. Any ViewState other than Content falls to showProgress. Events
    // from the error card arrive nullable, and a null one is dropped rather than passed on.
    when (val state = uiState.value.uiState) {
        is ViewState.Content -> when (val content = state.value) {
            is BarcodeUiState.BarcodeContent.Error ->
                InformationCard(info = content.information, onEvent = { event -> event?.let(onEvent) })
            is PurchaseSummary.Content.Details -> barcodeDetails(content, onEvent)
        }
        else -> showProgress()
    }
}

@Composable
private fun barcodeDetails(details: PurchaseSummary.Content.Details, onEvent: (BarcodeEvent) -> Unit) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        Text(text = details.title, style = Typography.title)
        Text(text = details.date)
        // factory creates the BarcodeView from the context AndroidView supplies; update then sets
        // receiptId on it, the same value printed in the centred text below.
        AndroidView(
            factory = ::BarcodeView,
            modifier = Modifier
                .padding(vertical = 16.dp)
                .height(102.dp)
                .fillMaxWidth(),
            update = { it.setBarcode(details.receiptId) },
        )
        Text(text = details.receiptId, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
        Text(text = details.description, modifier = Modifier.padding(vertical = 16.dp))
        // The info box and its link are each optional: without a box nothing is drawn, and a box
        // without a link shows only its text. The link's target has one handled kind, OpenUrl,
        // whose url is sent as a LinkClick.
        details.infoBox?.let { infoBox ->
            Text(text = infoBox.text.resolveText())
            infoBox.link?.let { link ->
                TextButton(onClick = {
                    when (val target = link.target) {
                        is PurchaseAction.InfoBoxAction.OpenUrl -> onEvent(BarcodeEvent.Action.LinkClick(target.url))
                    }
                }) {
                    Text(text = link.title.resolveText())
                }
            }
        }
        // One TextButton per returned action, in list order; an empty list adds none, and each tap
        // sends that action's url as a LinkClick.
        details.returnedActions.forEach { link ->
            TextButton(onClick = { onEvent(BarcodeEvent.Action.LinkClick(link.url)) }) {
                Text(text = link.text.resolveText())
            }
        }
    }
}
