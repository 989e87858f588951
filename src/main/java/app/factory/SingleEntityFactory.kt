/*
 * Builds a SectionMapper around the FavoriteStateMapper bound under the ServiceModule.sessionScope
 * qualifier, the same lookup that PairFactory makes.
 */
package app.factory

import app.content.mapper.FavoriteStateMapper
import app.mapper.SectionMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingleEntityFactory : Function2<Scope, ParametersHolder, app.mapper.SectionMapper> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): app.mapper.SectionMapper = SectionMapper((factory.get(FavoriteStateMapper::class, ServiceModule.sessionScope, null)))
}
