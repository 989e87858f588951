/*
 * Each property access passes the read straight to the local store.
 */
package app.mock

class MockScenarioRepository internal constructor(
    private val local: LocalMockScenarioStore
) {
    val activeScenarios: List<MockResponse>
        get() = local.getActiveScenarios()
}
