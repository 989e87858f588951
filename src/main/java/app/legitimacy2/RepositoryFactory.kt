/*
 * Koin definition that builds the repository from the unqualified LegitimacyRemoteSource binding.
 */
package app.legitimacy2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RepositoryFactory : Function2<Scope, ParametersHolder, LegitimacyRepository> {

    companion object {
        val instance = RepositoryFactory()
    }

    /**
     * Registered as single, so this runs once and the repository keeps that first remote source.
     */
    override fun invoke(single: Scope, parameters: ParametersHolder): LegitimacyRepository {
        return LegitimacyRepository(remote = single.get(LegitimacyRemoteSource::class, null, null))
    }
}
