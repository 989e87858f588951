/*
 * Returns whatever set of missing base data the auth repository reports.
 */
package app.auth

import app.data.auth.AuthRepository
import de.braletix.app.data.auth.model.MissingBaseData

class MissingBaseDataProvider(private val authRepository: AuthRepository){
    fun getMissingBaseData(): Set<MissingBaseData> = authRepository.getMissingBaseData()
}
