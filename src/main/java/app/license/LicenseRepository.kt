/*
 * Exposes the license list by delegating directly to LicenseLocalSource, with no caching or
 * mapping.
 */
package app.license

import app.core.result.Result as DataResult
import de.braletix.app.data.license.model.ThirdPartyLib

class LicenseRepository(
    private val local: LicenseLocalSource,
) {

    suspend fun getLicenses(): DataResult<List<ThirdPartyLib>> {
        return local.getLicenses()
    }

}
