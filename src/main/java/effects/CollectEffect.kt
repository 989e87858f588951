/*
 * Feeds a flow's values into a suspending callback from Compose. LaunchedEffect keyed on the flow
 * restarts collection only when a different flow is passed. rememberUpdatedState lets each value
 * reach the latest onTrigger without restarting collection.
 */
package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.flow.Flow

/** Collects [triggerFlow] while this composable is in the composition, handing each value to [onTrigger]. */
@Composable
fun <T> CollectEffect(triggerFlow: Flow<T>, onTrigger: suspend (T) -> Unit) {
    val currentOnTrigger by rememberUpdatedState(onTrigger)
    LaunchedEffect(triggerFlow) {
        triggerFlow.collect { currentOnTrigger(it) }
    }
}

/**
 * collectEffect and FlowEffect are two other spellings of the same CollectEffect call.
 */
@Composable
fun <T> Flow<T>.collectEffect(onTrigger: suspend (T) -> Unit) = CollectEffect(this, onTrigger)

@Composable
fun <T> FlowEffect(flow: Flow<T>, onTrigger: suspend (T) -> Unit) = CollectEffect(flow, onTrigger)
