/*
 * Builds a MapCenterTitleChipMapper around an unqualified ChipMapper from the scope, the type that
 * EmptyStateFactory creates and PairFactory also requests.
 */
package app.factory

import app.mapper.ChipMapper
import map.header.MapCenterTitleChipMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WrappedNodeFactory : Function2<Scope, ParametersHolder, MapCenterTitleChipMapper> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): MapCenterTitleChipMapper = MapCenterTitleChipMapper((factory.get(ChipMapper::class, null, null)))
}
