package app.factory

import map.header.MapCenterTitleChipMapper
import map.header.MapDefaultHeaderMapper
import map.header.MapFullscreenImageMapper
import map.header.MapHeaderMapper
import map.header.MapPagesMapper

/**
 * All four lookups are unqualified. Arguments are positional: chip, default header, fullscreen
 * image, then pages, matching the constructor's order.
 */
internal object AggregateFactory : s90.p_2<fe0.FactoryScope, ce0.a_2, MapHeaderMapper> {
    override fun invoke(factory: fe0.FactoryScope, parameters: ce0.a_2): MapHeaderMapper = MapHeaderMapper(
        (factory.get(MapCenterTitleChipMapper::class, null, null)),
        (factory.get(MapDefaultHeaderMapper::class, null, null)),
        (factory.get(MapFullscreenImageMapper::class, null, null)),
        (factory.get(MapPagesMapper::class, null, null))
    )
}
