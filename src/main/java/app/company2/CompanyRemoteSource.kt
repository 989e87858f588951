/*
 * Queries the current company over GraphQL with the injected Apollo client and wraps the answer in
 * a Result.
 */
package app.company2

import app.company.GetCompanyQuery
import app.core.result.Result as Result2
import app.network.graphql.newBuilder
import com.apollographql.apollo.ApolloClient
import de.braletix.app.data.user.UserFailure

class CompanyRemoteSource(private val apollo: ApolloClient) {

    suspend fun getCompany(): Result2<GetCompanyQuery.Company> {
        // A response whose company is null becomes an Error with UserFailure.CompanyNotFound. This
        // is separate from the failure that GetCompanyFailureProvider supplies to the builder.
        return newBuilder().setFailureProvider(GetCompanyFailureProvider)
                     .query { apollo.query(GetCompanyQuery()) }
                     .flatMap { getCompany ->
                         if (getCompany.company != null) Result2.Success(getCompany.company) else Result2.Error(UserFailure.CompanyNotFound)
                     }
    }
}
