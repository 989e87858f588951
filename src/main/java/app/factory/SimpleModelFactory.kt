/*
 * Creates a new BlockMapper on each invoke, needing nothing from the Koin scope or the parameters.
 */
package app.factory

import app.mapper.BlockMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SimpleModelFactory : Function2<Scope, ParametersHolder, app.mapper.BlockMapper> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): app.mapper.BlockMapper = BlockMapper()
}
