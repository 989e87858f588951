/*
 * Polls a status URL through NavigatorWrapper and turns the reply into a Unit result.
 */
package app.dorsatro

import app.core.result.Result as Result2
import app.lifecycle.restResultBuilder
import de.braletix.app.data.network.NetworkFailure

class DorsaTroRemoteSource(
    private val service: NavigatorWrapper
) {
    suspend fun checkStatus(statusUrl: String): Result2<Unit> {
        return restResultBuilder()
            .call { service.checkStatus(statusUrl) }
            .flatMap { response ->
                if (response.status == "NOT_PROCESSED") {
                    Result2.Error(NetworkFailure.PollingFailed(statusUrl))
                } else {
                    Result2.Success(Unit)
                }
            }
    }
}
