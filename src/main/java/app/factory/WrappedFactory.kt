/*
 * Builds a TargetChipGroupMapper around an unqualified FilterChipMapper from the scope;
 * EmptyRecordFactory creates that type with no dependencies.
 */
package app.factory

import app.mapper.FilterChipMapper
import app.mapper.TargetChipGroupMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WrappedFactory : Function2<Scope, ParametersHolder, app.mapper.TargetChipGroupMapper> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): app.mapper.TargetChipGroupMapper = TargetChipGroupMapper((factory.get(FilterChipMapper::class, null, null)))
}
