/*
 * Creates a new DisclaimerMapper on each invoke, with nothing resolved from the Koin scope or the
 * parameters.
 */
package app.factory

import app.mapper.DisclaimerMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlaceholderFactory : Function2<Scope, ParametersHolder, app.mapper.DisclaimerMapper> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): app.mapper.DisclaimerMapper = DisclaimerMapper()
}
