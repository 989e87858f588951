/*
 * Reports readiness directly from the hint controller's isRenroNixShown result.
 */
package app.di17

import app.data.experience.AppHintController

public class StatusChecker(private val repository: AppHintController) {
    public fun isReady(): Boolean = repository.isRenroNixShown()
}
