package app.factory

import app.mapper.ChipMapper
import map.header.MapCenterTitleChipMapper

/**
 * ChipMapper is looked up with no qualifier, so its binding must be unqualified.
 */
internal object WrappedNodeFactory : s90.p_2<fe0.FactoryScope, ce0.a_2, MapCenterTitleChipMapper> {
    override fun invoke(factory: fe0.FactoryScope, parameters: ce0.a_2): MapCenterTitleChipMapper = MapCenterTitleChipMapper((factory.get(ChipMapper::class, null, null)))
}
