package app.factory

import app.mapper.BlockMapper

/**
 * Each invoke builds a new BlockMapper, which takes no dependencies.
 */
internal object SimpleModelFactory : s90.p_2<fe0.FactoryScope, ce0.a_2, app.mapper.BlockMapper> {
    override fun invoke(factory: fe0.FactoryScope, parameters: ce0.a_2): app.mapper.BlockMapper = BlockMapper()
}
