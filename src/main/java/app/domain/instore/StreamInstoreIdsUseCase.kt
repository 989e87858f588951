/*
 * Passes the repository's section-name stream through unchanged as a flow of id lists.
 */
package app.domain.instore

import instore.InstoreRepository
import kotlinx.coroutines.flow.Flow

public class StreamInstoreIdsUseCase(
    private val instoreRepository: InstoreRepository,
) {
    public fun streamIds(): Flow<List<String>> =
        instoreRepository.observeSectionNames()
}
