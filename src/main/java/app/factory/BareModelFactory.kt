/*
 * Creates a new RatingMapper on each invoke, needing nothing from the Koin scope or from the call
 * parameters.
 */
package app.factory

import app.mapper.RatingMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BareModelFactory : Function2<Scope, ParametersHolder, app.mapper.RatingMapper> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): app.mapper.RatingMapper = RatingMapper()
}
