/*
 * Sorts a set of keys into the base-data groups they belong to: any address key yields ADDRESS,
 * any name or gender key yields USER_INFORMATION, and keys in neither group are ignored.
 */
package app.auth.validation

import de.braletix.app.data.auth.model.MissingBaseData

class MissingDataChecker {
    companion object {
        private val ADDRESS_KEYS = listOf("street", "houseNumber", "zipCode", "city")
        private val USER_KEYS = listOf("firstName", "lastName", "gender")
    }

    fun findMissingData(keys: Set<String>?): Set<MissingBaseData> {
        // Null is treated as an empty set, which gives an empty result.
        val keys = keys ?: setOf()

        return buildSet {
            if(keys.intersect(ADDRESS_KEYS).isNotEmpty()) {
                add(MissingBaseData.ADDRESS)
            }
            if(keys.intersect(USER_KEYS).isNotEmpty()) {
                add(MissingBaseData.USER_INFORMATION)
            }
        }
    }
}
