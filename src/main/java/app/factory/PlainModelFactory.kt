package app.factory

import app.mapper.LandscapeCardListMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each invoke builds a new LandscapeCardListMapper, which takes no dependencies.
 */
internal object PlainModelFactory : Function2<Scope, ParametersHolder, app.mapper.LandscapeCardListMapper> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): app.mapper.LandscapeCardListMapper = LandscapeCardListMapper()
}
