package app.factory

import app.mapper.CardListMapper2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each invoke builds a new CardListMapper2, which takes no dependencies.
 */
internal object PlainModelFactory : Function2<Scope, ParametersHolder, app.mapper.CardListMapper2> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): app.mapper.CardListMapper2 = CardListMapper2()
}
