/*
 * Koin factory that builds a CallRepositoryRefresher with its repository resolved from the scope
 * by appHintControllerQualifier; the parameters are ignored.
 */
package app.injection3

import app.data.experience.appHintControllerQualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.call.repository.CallRepositoryRefresher

internal object CheckStoreFactory : (Scope, ParametersHolder) -> CallRepositoryRefresher {
    override fun invoke(factory: Scope, params: ParametersHolder): CallRepositoryRefresher = CallRepositoryRefresher(
        repository = factory.get(appHintControllerQualifier),
    )
}
