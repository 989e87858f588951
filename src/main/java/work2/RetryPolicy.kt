/*
 * Backoff kind and delay that WorkScheduler applies to a work request.
 */
package work2

import androidx.work.BackoffPolicy
import java.util.concurrent.TimeUnit

data class RetryPolicy(
    val backoffPolicy: BackoffPolicy,
    val delay: Long,
    val timeUnit: TimeUnit
)
