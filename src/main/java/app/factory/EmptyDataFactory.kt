package app.factory

import map.header.MapPagesMapper

/**
 * Each invoke builds a new MapPagesMapper, which takes no dependencies.
 */
internal object EmptyDataFactory : s90.p_2<fe0.FactoryScope, ce0.a_2, MapPagesMapper> {
    override fun invoke(factory: fe0.FactoryScope, parameters: ce0.a_2): MapPagesMapper = MapPagesMapper()
}
