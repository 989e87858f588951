/*
 * Supplies CompanyFailure.GetCompany as the failure for the company query's result builder.
 */
package app.company2

import app.core.result.Failure
import de.braletix.app.data.company.CompanyFailure

internal object GetCompanyFailureProvider : () -> Failure {

    override fun invoke(): Failure = CompanyFailure.GetCompany
}
