package app.factory

import app.content.mapper.FavoriteStateMapper

/**
 * Each invoke builds a new FavoriteStateMapper, which takes no dependencies.
 */
internal object SimpleMarkerFactory : s90.p_2<fe0.FactoryScope, ce0.a_2, app.content.mapper.FavoriteStateMapper> {
    override fun invoke(factory: fe0.FactoryScope, parameters: ce0.a_2): app.content.mapper.FavoriteStateMapper = FavoriteStateMapper()
}
