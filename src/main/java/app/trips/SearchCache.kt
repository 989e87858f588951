/*
 * Declares a body-less class constructed from a MockScenarioRepository argument.
 */
package app.trips

import app.mock.MockScenarioRepository

class SearchCache(repository: MockScenarioRepository)
