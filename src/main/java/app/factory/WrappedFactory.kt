package app.factory

import app.mapper.FilterChipMapper
import app.mapper.TargetChipGroupMapper

/**
 * FilterChipMapper is looked up with no qualifier, so its binding must be unqualified.
 */
internal object WrappedFactory : s90.p_2<fe0.FactoryScope, ce0.a_2, app.mapper.TargetChipGroupMapper> {
    override fun invoke(factory: fe0.FactoryScope, parameters: ce0.a_2): app.mapper.TargetChipGroupMapper = TargetChipGroupMapper((factory.get(FilterChipMapper::class, null, null)))
}
