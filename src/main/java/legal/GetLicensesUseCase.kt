/*
 * Loads third-party library licenses from the repository and uses map on the result to sort the
 * list by library name.
 */
package legal

import de.braletix.app.data.license.model.ThirdPartyLib
import app.license.LicenseRepository
import app.core.result.Result as Result2

class GetLicensesUseCase(
    private val repository: LicenseRepository,
) {

    suspend operator fun invoke(): Result2<List<ThirdPartyLib>> = repository.getLicenses().map { libs ->
        libs.sortedWith(LicenseNameComparator())
    }

    private class LicenseNameComparator : Comparator<ThirdPartyLib> {
        /**
         * sortedWith is stable, so libraries with equal names keep the order the repository
         * returned them in.
         */
        override fun compare(lhs: ThirdPartyLib, rhs: ThirdPartyLib) = compareValues(lhs.name, rhs.name)
    }
}
