/*
 * Hands back the repository's home-conditions result as it is, including failures, with no caching
 * or mapping.
 */
package app.registry

import app.core.result.Result
import app.evvolia.EvvoLiaRepository
import app.graphql.GetEvvoLiaQuery

/**
 * Fetches the home conditions.
 */
class GetEvvoLiaUseCase(private val repository: EvvoLiaRepository) {

    suspend fun fetchConditions(): Result<List<GetEvvoLiaQuery.HomeCondition>> = repository.fetchConditions()
}
