package app.factory

import app.mapper.FilterChipMapper

/**
 * Each invoke builds a new FilterChipMapper, which takes no dependencies.
 */
internal object EmptyRecordFactory : s90.p_2<fe0.FactoryScope, ce0.a_2, app.mapper.FilterChipMapper> {
    override fun invoke(factory: fe0.FactoryScope, parameters: ce0.a_2): app.mapper.FilterChipMapper = FilterChipMapper()
}
