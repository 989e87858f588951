/*
 * Creates a new FilterChipMapper on each invoke; WrappedFactory asks the scope for this type when
 * it builds a TargetChipGroupMapper.
 */
package app.factory

import app.mapper.FilterChipMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmptyRecordFactory : Function2<Scope, ParametersHolder, app.mapper.FilterChipMapper> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): app.mapper.FilterChipMapper = FilterChipMapper()
}
