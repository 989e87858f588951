/*
 * Creates a new MapPagesMapper on each invoke, with no dependencies taken from the Koin scope.
 */
package app.factory

import map.header.MapPagesMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmptyDataFactory : Function2<Scope, ParametersHolder, MapPagesMapper> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): MapPagesMapper = MapPagesMapper()
}
