/*
 * Turns a search term into a database entity stamped with the current wall-clock time in
 * milliseconds, and reads the term back.
 */
package app.instore.mapper

import de.braletix.app.data.shop.instore.db.entity.InstoreSearchEntity

class InstoreSearchMapper {
    fun toEntity(searchTerm: String): InstoreSearchEntity =
        InstoreSearchEntity(
            term = searchTerm,
            lastSearched = System.currentTimeMillis(),
        )

    fun extractTerm(entity: InstoreSearchEntity) = entity.term
}
