package app.extensions

import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.core.result.Result
import app.coroutines.AppDispatchers
import de.braletix.app.core.extensions.WorkManagerFailure
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.flow.first
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The callback runs on the main dispatcher's executor and gives Success only if the future
 * completed successfully; otherwise it gives an Error carrying the tag.
 */
suspend fun WorkManager.cancelWorkByTag(tag: String): Result<Unit> =
    suspendCoroutine { cont ->
        val future = cancelAllWorkByTag(tag).result
        future.addListener(
            {
                val succeeded = try {
                    future.get()
                    true
                } catch (e: Exception) {
                    false
                }
                if (succeeded) {
                    cont.resume(Result.Success(Unit))
                } else {
                    cont.resume(Result.Error(WorkManagerFailure(tag)))
                }
            },
            AppDispatchers.Main.asExecutor()
        )
    }

/**
 * Suspends until all work with the tag has finished: Success when all of it succeeded, otherwise
 * an Error carrying the tag.
 */
suspend fun WorkManager.awaitWorkByTag(tag: String): Result<Unit> {
    val infos = getWorkInfosByTagFlow(tag).first { list -> list.all { it.state.isFinished } }
    return if (infos.all { it.state == WorkInfo.State.SUCCEEDED }) {
        Result.Success(Unit)
    } else {
        Result.Error(WorkManagerFailure(tag))
    }
}
