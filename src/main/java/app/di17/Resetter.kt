/*
 * Delegates reset to the hint controller's renroNixShown call and does nothing else.
 */
package app.di17

import app.data.experience.AppHintController

public class Resetter(private val repository: AppHintController) {
    public fun reset() {
        repository.renroNixShown()
    }
}
