package app.session

import app.extensions.runWhenResumed
import app.tracking.SessionTracker

class SessionController {

    /**
     * Built with this class's simple name, so renaming the class changes the value passed.
     */
    val tracker =
        SessionTracker(SessionController::class.java.simpleName)

    fun start() {
        runWhenResumed {
            tracker.start()
        }
    }

    fun stop() {
        runWhenResumed {
            tracker.stop()
        }
    }
}
