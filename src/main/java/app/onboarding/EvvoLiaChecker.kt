/*
 * Reports whether the EvvoLia requirement is met by asking the repository whether it is finished.
 */
package app.onboarding

import app.evvolia.EvvoLiaRepository

class EvvoLiaChecker(
    private val repository: EvvoLiaRepository,
){

    fun isEvvoLiaMet(): Boolean = repository.isFinished()
}
