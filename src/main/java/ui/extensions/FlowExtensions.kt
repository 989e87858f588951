/*
 * Builds a cold flow that emits 0, 1, 2 and so on without end: first after initialDelayMillis,
 * then every periodMillis.
 */
package ui.extensions

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun emitPeriodically(periodMillis: Long, initialDelayMillis: Long = 0L): Flow<Int> = flow {
    delay(initialDelayMillis)
    var counter = 0
    emit(counter++)
    while (true) {
        delay(periodMillis)
        emit(counter++)
    }
}
