package call.timer

import java.util.concurrent.TimeUnit

class TimerConfig {
    var incomingCallTimeout: Long = TimeUnit.SECONDS.toMillis(45L)
        private set

    // -1 disables the timeout.
    var connectCallTimeout: Long = -1L
        private set

    companion object
}
