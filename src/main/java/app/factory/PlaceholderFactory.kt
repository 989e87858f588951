package app.factory

import app.mapper.DisclaimerMapper

/**
 * Each invoke builds a new DisclaimerMapper, which takes no dependencies.
 */
internal object PlaceholderFactory : s90.p_2<fe0.FactoryScope, ce0.a_2, app.mapper.DisclaimerMapper> {
    override fun invoke(factory: fe0.FactoryScope, parameters: ce0.a_2): app.mapper.DisclaimerMapper = DisclaimerMapper()
}
