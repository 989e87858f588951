/*
 * Builds a MapHeaderMapper from four sub-mappers, each resolved from the given Koin scope by type
 * alone, with no qualifier and no parameters.
 */
package app.factory

import map.header.MapCenterTitleChipMapper
import map.header.MapDefaultHeaderMapper
import map.header.MapFullscreenImageMapper
import map.header.MapHeaderMapper
import map.header.MapPagesMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AggregateFactory : Function2<Scope, ParametersHolder, MapHeaderMapper> {
    /**
     * Arguments go in by position, so their order must follow the MapHeaderMapper constructor, and
     * Koin throws if any of the four types is unbound.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder): MapHeaderMapper = MapHeaderMapper(
        (factory.get(MapCenterTitleChipMapper::class, null, null)),
        (factory.get(MapDefaultHeaderMapper::class, null, null)),
        (factory.get(MapFullscreenImageMapper::class, null, null)),
        (factory.get(MapPagesMapper::class, null, null))
    )
}
