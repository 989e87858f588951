/*
 * Creates a new FavoriteStateMapper on each invoke; PairFactory and SingleEntityFactory request
 * this type under the ServiceModule.sessionScope qualifier.
 */
package app.factory

import app.content.mapper.FavoriteStateMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SimpleMarkerFactory : Function2<Scope, ParametersHolder, app.content.mapper.FavoriteStateMapper> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): app.content.mapper.FavoriteStateMapper = FavoriteStateMapper()
}
