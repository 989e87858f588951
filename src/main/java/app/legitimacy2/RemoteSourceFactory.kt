/*
 * Koin definition that builds a remote source each time one is resolved, since the module
 * registers it as a factory.
 */
package app.legitimacy2

import app.lifecycle.AppModule.sessionApolloQualifier
import com.apollographql.apollo.ApolloClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RemoteSourceFactory : Function2<Scope, ParametersHolder, LegitimacyRemoteSource> {

    companion object {
        val instance = RemoteSourceFactory()
    }

    /**
     * Parameters are ignored; Koin's get throws if no ApolloClient is bound under that qualifier.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder): LegitimacyRemoteSource {
        // Asks for the ApolloClient bound under sessionApolloQualifier rather than an unqualified one.
        return LegitimacyRemoteSource(apollo = factory.get(ApolloClient::class, sessionApolloQualifier, null))
    }
}
