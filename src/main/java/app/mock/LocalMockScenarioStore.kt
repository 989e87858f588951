/*
 * Combines the scenario lists from MockOperations and marks each one active or inactive from a
 * string set of names kept in SharedPreferences. That set is reloaded on every query, so changes
 * to the stored names show up without restarting.
 */
package app.mock

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableSharedFlow

class LocalMockScenarioStore(
    private val mockScenariosPrefs: SharedPreferences
) {

    private val scenarios: List<MockResponse> = MockOperations().operations + MockOperations().additionalOperations
    private val scenarioChanges: MutableSharedFlow<List<MockResponse>> = MutableSharedFlow()
    private val activeScenarioNames: MutableList<String> = mutableListOf()

    private fun loadActiveScenarioNames() {
        activeScenarioNames.clear()
        // A missing key or a null set gives an empty list, which leaves no scenario active.
        val namesSet = mockScenariosPrefs.getStringSet(KEY_ACTIVE_SCENARIOS, setOf())?.toList().orEmpty()
        activeScenarioNames.addAll(namesSet)

        // Every scenario's enabled flag is overwritten here, so scenarios dropped from the stored
        // set are switched off.
        scenarios.forEach { scenario ->
            scenario.setEnabled(scenario.name in activeScenarioNames)
        }
    }

    fun getActiveScenarios(): List<MockResponse> {
        loadActiveScenarioNames()
        return scenarios.filter { scenario ->
            scenario.name in activeScenarioNames
        }
    }

    companion object {
        private const val KEY_ACTIVE_SCENARIOS = "KEY_ACTIVE_SCENARIOS"
    }
}
