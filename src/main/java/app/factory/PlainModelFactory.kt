package app.factory

import app.mapper.CardListMapper2

/**
 * Each invoke builds a new CardListMapper2, which takes no dependencies.
 */
internal object PlainModelFactory : s90.p_2<fe0.FactoryScope, ce0.a_2, app.mapper.CardListMapper2> {
    override fun invoke(factory: fe0.FactoryScope, parameters: ce0.a_2): app.mapper.CardListMapper2 = CardListMapper2()
}
