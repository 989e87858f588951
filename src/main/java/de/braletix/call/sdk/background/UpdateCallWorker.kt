/*
 * Runs in the background through WorkManager to send an end or decline request for one call
 * session to the server. A caller builds the input with buildInputData, and doWork reads the
 * update type and session id back from it under the same keys. doWork gets the request manager and
 * logger from CallSdk and then calls the function reference held by the chosen Update constant. A
 * successful result finishes the work, a failed one asks for a retry, and a missing dependency or
 * missing input fails the work at once.
 */
package de.braletix.call.sdk.background

import android.content.Context
import androidx.annotation.Keep
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.ui3.CallSdk
import ui.extensions.e
import ui.extensions.i
import expert.remote.CallResult
import expert.remote.RequestManager

class UpdateCallWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    /**
     * The constant's name is stored in the work data and parsed back with valueOf, so renaming a
     * constant breaks work that is already queued under the old name.
     */
    @Keep
    enum class Update(val call: suspend (RequestManager, String) -> CallResult<Unit>) {
        END(RequestManager::endCall),
        DECLINE(RequestManager::declineCall);
    }

    override suspend fun doWork(): Result {

        val cm = CallSdk.withDependencies { it.provideRequestManager() } ?: return Result.failure()
        val logger = CallSdk.withDependencies { it.provideLogger() } ?: return Result.failure()

        // runAttemptCount starts at 0, so runs 0, 1 and 2 send the request, and run 3 gives up
        // without calling the server.
        if (runAttemptCount == 3) {
            logger.i(message = "Maximum retry amount reached (3). Abort call update.")
            return Result.failure()
        }

        val update = readUpdate(inputData) ?: run {
            logger.e(message = "Can not update call. Missing update type!")
            return Result.failure()
        }

        val sessionId = readSessionId(inputData) ?: run {
            logger.e(message = "Can not ${update.name} call. Missing sessionId!")
            return Result.failure()
        }

        return when (val result = update.call(cm, sessionId)) {
            is CallResult.Success -> {
                logger.i(message = "${update.name} Call with sessionId '$sessionId' successful.")
                Result.success()
            }
            is CallResult.Failure -> {
                logger.i(message = "${update.name} Call with sessionId '$sessionId' failed.")
                // Retry lets WorkManager schedule this worker again with backoff, and the attempt
                // check above caps how often that happens.
                Result.retry()
            }
        }
    }

    companion object {

        private fun readSessionId(data: Data): String? =
            data.getString("call_sdk:session_id")

        /**
         * valueOf throws IllegalArgumentException for an unknown name, so only a missing key gives
         * null here.
         */
        private fun readUpdate(data: Data): Update? =
            data.getString("call_sdk:update")?.let(Update::valueOf)

        /**
         * Creates input data to build the update call worker
         */
        fun buildInputData(
            sessionId: String,
            update: Update
        ): Data = workDataOf(
            "call_sdk:session_id" to sessionId,
            "call_sdk:update" to update.name
        )
    }
}
