/*
 * Declares a body-less class built from a MockScenarioRepository parameter.
 */
package app.trips

import app.mock.MockScenarioRepository

class HistoryCache(repository: MockScenarioRepository)
