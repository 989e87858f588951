/*
 * Builds a ResultListMapper from an unqualified ChipMapper and a FavoriteStateMapper looked up
 * under the ServiceModule.sessionScope qualifier.
 */
package app.factory

import app.content.mapper.FavoriteStateMapper
import app.mapper.ChipMapper
import app.mapper.ResultListMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PairFactory : Function2<Scope, ParametersHolder, app.mapper.ResultListMapper> {
    /**
     * The FavoriteStateMapper lookup matches only a definition registered under that same
     * qualifier, not an unqualified one.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder): app.mapper.ResultListMapper = ResultListMapper(
        (factory.get(ChipMapper::class, null, null)),
        (factory.get(FavoriteStateMapper::class, ServiceModule.sessionScope, null))
    )
}
