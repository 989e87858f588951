/*
 * Builds a CompanyLocalSource for Koin, taking the Apollo JSON serializer and the company
 * SharedPreferences from the requesting scope.
 */
package app.company2

import android.content.SharedPreferences
import app.lifecycle.getGraphQlSerializerKey
import app.prefs.getCompanyPrefs
import io.ApolloJsonSerializer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CompanyLocalSourceFactory : (Scope, ParametersHolder) -> CompanyLocalSource {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CompanyLocalSource {
        // Both lookups use qualifiers, so an unqualified serializer or SharedPreferences binding
        // in the graph is never picked up here.
        val apolloSerializer: ApolloJsonSerializer = scope.get(qualifier = getGraphQlSerializerKey())
        val prefs: SharedPreferences = scope.get(qualifier = getCompanyPrefs())

        return CompanyLocalSource(
            serializer = apolloSerializer,
            companyPrefs = prefs
        )
    }
}
