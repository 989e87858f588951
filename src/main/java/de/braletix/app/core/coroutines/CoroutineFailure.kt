/*
 * Coroutine failures, with cancellation as the single case.
 */
package de.braletix.app.core.coroutines

import app.core.result.Failure

sealed class CoroutineFailure : Failure() {
    object CancellationFailure : CoroutineFailure()
}
