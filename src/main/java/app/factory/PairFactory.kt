package app.factory

import app.content.mapper.FavoriteStateMapper
import app.mapper.ChipMapper
import app.mapper.ResultListMapper

/**
 * ChipMapper is looked up unqualified, while FavoriteStateMapper must resolve under
 * ServiceModule.sessionScope.
 */
internal object PairFactory : s90.p_2<fe0.FactoryScope, ce0.a_2, app.mapper.ResultListMapper> {
    override fun invoke(factory: fe0.FactoryScope, parameters: ce0.a_2): app.mapper.ResultListMapper = ResultListMapper(
        (factory.get(ChipMapper::class, null, null)),
        (factory.get(FavoriteStateMapper::class, ServiceModule.sessionScope, null))
    )
}
