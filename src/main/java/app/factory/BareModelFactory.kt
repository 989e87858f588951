package app.factory

import app.mapper.RatingMapper

/**
 * Each invoke builds a new RatingMapper, which takes no dependencies.
 */
internal object BareModelFactory : s90.p_2<fe0.FactoryScope, ce0.a_2, app.mapper.RatingMapper> {
    override fun invoke(factory: fe0.FactoryScope, parameters: ce0.a_2): app.mapper.RatingMapper = RatingMapper()
}
