/*
 * Exposes the active mock scenarios, which are re-read from storage on every call.
 */
package app.mock

class ActiveMockScenarios internal constructor(
    private val repository: MockScenarioRepository
) {

    fun getActiveScenarios(): List<MockResponse> {
        return repository.activeScenarios
    }
}
