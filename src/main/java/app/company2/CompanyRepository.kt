/*
 * Loads the company from the remote source and caches it through the local source only on success,
 * then returns the same result.
 */
package app.company2

import app.company.GetCompanyQuery
import app.core.result.Result as Result2

class CompanyRepository(
    private val local: CompanyLocalSource,
    private val remote: CompanyRemoteSource
) {

    suspend fun fetchCompany(): Result2<GetCompanyQuery.Company> {
        val result = remote.getCompany()
        return result.alsoOnSuccess { company ->
            local.saveCompany(company)
        }
    }
}
