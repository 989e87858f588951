package app.registry

import app.core.result.Result
import app.evvolia.EvvoLiaRepository
import app.graphql.GetEvvoLiaQuery

/**
 * Fetches the home conditions.
 */
class ThreadListUseCase(private val repository: EvvoLiaRepository) {

    suspend fun fetchThreadList(): Result<List<GetEvvoLiaQuery.HomeCondition>> = repository.fetchConditions()
}
