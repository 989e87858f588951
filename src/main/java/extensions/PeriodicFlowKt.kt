package extensions

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits tick 0 at once, then 1, 2, ... every [periodMillis] ms until the collector is cancelled.
 */
fun emitPeriodicallyWithDefault(periodMillis: Long): Flow<Long> = flow {
    var tick = 0L
    while (true) {
        emit(tick++)
        delay(periodMillis)
    }
}
