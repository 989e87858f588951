/*
 * Suspending fetch of the company, delegated directly to the company repository.
 */
package consent2

import app.company2.CompanyRepository

class CompanyLoader(
	private val repository: CompanyRepository,
) {
	suspend fun load() = repository.fetchCompany()
}
