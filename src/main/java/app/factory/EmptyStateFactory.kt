package app.factory

import app.mapper.ChipMapper

/**
 * Each invoke builds a new ChipMapper, which takes no dependencies.
 */
internal object EmptyStateFactory : s90.p_2<fe0.FactoryScope, ce0.a_2, app.mapper.ChipMapper> {
    override fun invoke(factory: fe0.FactoryScope, parameters: ce0.a_2): app.mapper.ChipMapper = ChipMapper()
}
