package config

import java.util.concurrent.atomic.AtomicInteger

/** Hands out request codes for permission and activity results, each one different. */
object AppConfig {

    private val requestCodes = AtomicInteger(1)

    fun nextRequestCode(): Int = requestCodes.getAndIncrement()

    fun getRequestCode(): Int = nextRequestCode()

    fun attachmentRequestCode(): Int = nextRequestCode()

    val activationScanCode: Int = nextRequestCode()
}
