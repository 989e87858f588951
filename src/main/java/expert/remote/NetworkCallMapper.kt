package expert.remote

import logging.Logger
import ui.extensions.logErrorWithDefaultTag
import kotlin.coroutines.cancellation.CancellationException

/** Turns a call to the call backend into a [CallResult]; a failed call is logged and becomes a Failure. */
class NetworkCallMapper(private val logger: Logger) {

    suspend fun <T> map(call: suspend () -> T): CallResult<T> = try {
        CallResult.Success(call())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        logger.logErrorWithDefaultTag("Call backend request failed: $e")
        CallResult.Failure(e)
    }
}
