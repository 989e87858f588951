/*
 * Wraps the legitimacy repository and passes each load call straight through to its customer
 * request.
 */
package di2

import app.content.StatusInfo
import app.core.result.Result as Result2
import app.legitimacy2.LegitimacyRepository

class ItemService (private val repository: LegitimacyRepository){
    /**
     * Adds no handling; the repository's result is returned as is.
     */
    suspend fun load(key:String, list:List<String>) : Result2<StatusInfo> {
        return repository.sendLegitimationKeyCustomerRequest(key, list)
    }
}
