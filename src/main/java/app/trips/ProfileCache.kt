/*
 * Declares a body-less class whose constructor takes a MockScenarioRepository.
 */
package app.trips

import app.mock.MockScenarioRepository

class ProfileCache(repository: MockScenarioRepository)
