/*
 * Creates a new ChipMapper on each invoke; PairFactory and WrappedNodeFactory both ask the scope
 * for this type.
 */
package app.factory

import app.mapper.ChipMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmptyStateFactory : Function2<Scope, ParametersHolder, app.mapper.ChipMapper> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): app.mapper.ChipMapper = ChipMapper()
}
