/*
 * Keeps an Espresso CountingIdlingResource busy between start and stop, both wrapped in testOnly;
 * calls should be paired.
 */
package app.session

import androidx.test.espresso.idling.CountingIdlingResource
import app.extensions.testOnly

class SessionController {

    val tracker =
        CountingIdlingResource(SessionController::class.java.simpleName)

    fun start() {
        testOnly {
            tracker.increment()
        }
    }

    fun stop() {
        testOnly {
            tracker.decrement()
        }
    }
}
