package call.timer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger
import ui.extensions.logInfoWithDefaultTag

class CallTimer(
    private val logger: Logger,
    private val config: TimerConfig,
) {
    suspend fun connectToCallTimeoutUntilEnd(endCall: () -> Unit) {
        when (config.connectCallTimeout) {
            -1L -> logger.logInfoWithDefaultTag("Connect to call timeout is disabled.")
            else -> {
                logger.logInfoWithDefaultTag("Connect to call timeout is enabled. Automatically ending call in ${config.connectCallTimeout}ms")
                wait(config.connectCallTimeout)
                logger.logInfoWithDefaultTag("Automatically ending call.")
                endCall()
            }
        }
    }

    suspend fun incomingCallTimeoutUntilDecline(declineCall: () -> Unit) {
        when (config.incomingCallTimeout) {
            -1L -> logger.logInfoWithDefaultTag("Incoming call timeout is disabled.")
            else -> {
                logger.logInfoWithDefaultTag("Incoming call timeout is enabled. Automatically declining call in ${config.incomingCallTimeout}ms")
                wait(config.incomingCallTimeout)
                logger.logInfoWithDefaultTag("Automatically declining call.")
                declineCall()
            }
        }
    }

    private suspend fun wait(millis: Long) =
        coroutineScope {
            withContext(Dispatchers.Default) {
                delay(millis)
            }
        }
}
