package app.factory

import app.content.mapper.FavoriteStateMapper
import app.mapper.SectionMapper

/**
 * FavoriteStateMapper resolves under ServiceModule.sessionScope, the same key PairFactory uses.
 */
internal object SingleEntityFactory : s90.p_2<fe0.FactoryScope, ce0.a_2, app.mapper.SectionMapper> {
    override fun invoke(factory: fe0.FactoryScope, parameters: ce0.a_2): app.mapper.SectionMapper = SectionMapper((factory.get(FavoriteStateMapper::class, ServiceModule.sessionScope, null)))
}
