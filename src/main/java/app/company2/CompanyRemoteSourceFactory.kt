/*
 * Creates a CompanyRemoteSource for Koin, using the Apollo client registered under
 * sessionApolloQualifier instead of an unqualified one.
 */
package app.company2

import app.lifecycle.AppModule.sessionApolloQualifier
import com.apollographql.apollo.ApolloClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CompanyRemoteSourceFactory : (Scope, ParametersHolder) -> CompanyRemoteSource {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CompanyRemoteSource {
        val apollo: ApolloClient = scope.get(qualifier = sessionApolloQualifier)

        return CompanyRemoteSource(
            apollo = apollo
        )
    }
}
