/*
 * Builds a CompanyRepository for Koin from unqualified source bindings. Both sources are
 * registered as factories, so each repository gets its own new instances.
 */
package app.company2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CompanyRepositoryFactory : (Scope, ParametersHolder) -> CompanyRepository {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CompanyRepository {
        val remoteSource: CompanyRemoteSource = scope.get()
        val localSource: CompanyLocalSource = scope.get()

        return CompanyRepository(
            local = localSource,
            remote = remoteSource
        )
    }
}
